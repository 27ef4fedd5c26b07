/*
 * Holds five integer limits for verification codes, each mapped by Moshi to the JSON key of the
 * same name. equals, hashCode and toString are all value-based over the five fields.
 */
package com.garravio.sdk.wallet;

import com.squareup.moshi.Json;


public final class VerificationCodeValidateSettings {
    @Json(name = "characterNumbers")
    public int characterNumbers;
    @Json(name = "resendWindowSeconds")
    public int resendWindowSeconds;
    @Json(name = "validDurationMinutes")
    public int validDurationMinutes;
    @Json(name = "sendLimitPerDay")
    public int sendLimitPerDay;
    @Json(name = "retryLimit")
    public int retryLimit;
    
    /**
     * Folds the fields in declaration order as ((((a*31+b)*31+c)*31+d)*31)+e; e.g. 6, 60, 5, 10, 3
     * gives 186, 7631, 236571, 7333701, then 7333704. Large values wrap silently in int
     * arithmetic, and because the fields are public, mutating an instance that is already in a
     * hash set changes its hash.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(characterNumbers) * 31;
        result = (result + Integer.hashCode(resendWindowSeconds)) * 31;
        result = (result + Integer.hashCode(validDurationMinutes)) * 31;
        result = (result + Integer.hashCode(sendLimitPerDay)) * 31;
        return Integer.hashCode(retryLimit) + result;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("VerificationCodeValidateSettings(characterNumbers=").append(characterNumbers).append(", resendWindowSeconds=").append(resendWindowSeconds).append(", validDurationMinutes=").append(validDurationMinutes).append(", sendLimitPerDay=").append(sendLimitPerDay).append(", retryLimit=").append(retryLimit).append(')').toString();
    }
    
    /**
     * Compares all five fields in the order hashCode folds them; null and other classes fail the
     * instanceof check, and the class being final keeps the comparison symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationCodeValidateSettings)) {
            return false;
        }
        VerificationCodeValidateSettings settings = (VerificationCodeValidateSettings) other;
        if (characterNumbers != settings.characterNumbers) {
            return false;
        }
        if (resendWindowSeconds != settings.resendWindowSeconds) {
            return false;
        }
        if (validDurationMinutes != settings.validDurationMinutes) {
            return false;
        }
        if (sendLimitPerDay != settings.sendLimitPerDay) {
            return false;
        }
        if (retryLimit != settings.retryLimit) {
            return false;
        }
        return true;
    }
}
