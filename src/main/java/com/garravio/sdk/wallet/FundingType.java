/*
 * Names a funding source, CreditCard or StoredValue, and converts text to one through
 * companion.parse, which three static methods forward to.
 */
package com.garravio.sdk.wallet;

public enum FundingType {
    CreditCard,
    StoredValue;

    public static final FundingTypeLookup companion = new FundingTypeLookup();

    public static final class FundingTypeLookup {
        /**
         * Compares case-insensitively with each constant name, e.g. "creditcard" gives CreditCard;
         * unknown or null text gives null, so callers must handle null.
         */
        public final FundingType parse(String type) {
            for (FundingType value : FundingType.values()) {
                if (value.name().equalsIgnoreCase(type)) {
                    return value;
                }
            }
            return null;
        }
    }

    public static final FundingType[] allValues() {
        return new FundingType[]{
            CreditCard,
            StoredValue
        };
    }

    /**
     * This overload parses text exactly as fromCode and fromValue do; the no-argument allValues is
     * the one that lists constants.
     */
    public static FundingType allValues(String value) {
        return companion.parse(value);
    }

    public static FundingType fromCode(String value) {
        return companion.parse(value);
    }

    public static FundingType fromValue(String value) {
        return companion.parse(value);
    }
}
