/*
 * Describes the supported currency and resolves a code string to a constant. Each currency carries
 * its code, display symbol, number of fraction digits, and decimal and grouping separators.
 * getSymbol, fromCode and fromValue all delegate to Companion.fromCode.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum Currency {
    /**
     * TWD has 0 fraction digits, with '.' as the decimal separator and ',' as the grouping
     * separator.
     */
    TWD("TWD", "NT$", 0, '.', ',');

    public static final Companion Companion = new Companion();

    Currency(String code, String symbol, int fractionDigits, char decimalSeparator, char groupingSeparator) {
        this.code = code;
        this.symbol = symbol;
        this.fractionDigits = fractionDigits;
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getFractionDigits() {
        return this.fractionDigits;
    }

    public final String code;
    public final String symbol;
    public final int fractionDigits;
    public final char decimalSeparator;
    public final char groupingSeparator;

    public final char getDecimalSeparator() {
        return this.decimalSeparator;
    }

    public final char getGroupingSeparator() {
        return this.groupingSeparator;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public static final Currency[] getAll() {
        return new Currency[]{TWD};
    }

    public static final class Companion {

        // case-insensitive lookup by currency code, unknown codes fall back to TWD
        public final Currency fromCode(String code) {
            // TWD is the only constant, so every input resolves to TWD: "twd" matches ignoring
            // case, while "USD" or null fall through to the default below.
            for (Currency currency : Currency.values()) {
                if (StringsKt.equals(currency.getCode(), code, true)) {
                    return currency;
                }
            }
            return Currency.TWD;
        }
    }

    /**
     * Returns the Currency for the code, not a symbol string; read the symbol afterwards with the
     * instance method getSymbol().
     */
    public static Currency getSymbol(String code) {
        return Companion.fromCode(code);
    }

    public static Currency fromCode(String value) {
        return Companion.fromCode(value);
    }

    public static Currency fromValue(String value) {
        return Companion.fromCode(value);
    }
}
