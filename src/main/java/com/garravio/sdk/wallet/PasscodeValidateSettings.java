/*
 * Holds passcode rules mapped from JSON by Moshi: three boolean permissions and two integer
 * limits. equals, hashCode and toString each cover all five fields, and getRestrictedCount returns
 * retryLimit.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Json;


public final class PasscodeValidateSettings {
    @Json(name = "allowDuplicatedNumbers")
    public boolean allowDuplicatedNumbers;
    @Json(name = "allowConsecutiveNumbers")
    public boolean allowConsecutiveNumbers;
    @Json(name = "allowSameWithCellPhone")
    public boolean allowSameWithCellPhone;
    @Json(name = "forbidSamePasscodeTimes")
    public int forbidSamePasscodeTimes;
    @Json(name = "retryLimit")
    public int retryLimit;
    
    @Override
    public int hashCode() {
        // Booleans count as 1 or 0, and each step multiplies the running total by 31; e.g. true,
        // true, true, 3, 5 gives 31, 992, 30783 and 954366, then 954371 once retryLimit is added.
        int result = (allowDuplicatedNumbers ? 1 : 0) * 31;
        result = (result + (allowConsecutiveNumbers ? 1 : 0)) * 31;
        result = (result + (allowSameWithCellPhone ? 1 : 0)) * 31;
        result = (result + Integer.hashCode(forbidSamePasscodeTimes)) * 31;
        return Integer.hashCode(retryLimit) + result;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("PasscodeValidateSettings(allowDuplicatedNumbers=").append(allowDuplicatedNumbers).append(", allowConsecutiveNumbers=").append(allowConsecutiveNumbers).append(", allowSameWithCellPhone=").append(allowSameWithCellPhone).append(", forbidSamePasscodeTimes=").append(forbidSamePasscodeTimes).append(", retryLimit=").append(retryLimit).append(')').toString();
    }
    
    /**
     * Compares the same five fields that hashCode uses, so equal objects hash equally; because the
     * fields are public and mutable, changing one after putting the object in a hash set makes it
     * unreachable there.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for null; the class is final, so no
        // subclass can make the comparison asymmetric.
        if (!(other instanceof PasscodeValidateSettings)) {
            return false;
        }
        PasscodeValidateSettings settings = (PasscodeValidateSettings) other;
        if (allowDuplicatedNumbers != settings.allowDuplicatedNumbers) {
            return false;
        }
        if (allowConsecutiveNumbers != settings.allowConsecutiveNumbers) {
            return false;
        }
        if (allowSameWithCellPhone != settings.allowSameWithCellPhone) {
            return false;
        }
        if (forbidSamePasscodeTimes != settings.forbidSamePasscodeTimes) {
            return false;
        }
        if (retryLimit != settings.retryLimit) {
            return false;
        }
        return true;
    }

    /** The wrong-passcode tries after which the wallet is restricted. */
    public int getRestrictedCount() {
        return retryLimit;
    }
}
