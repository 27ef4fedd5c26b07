/*
 * Names two token states and parses text into one through companion.parse, which fromCode forwards
 * to.
 */
package com.garravio.sdk.wallet;

public enum TokenStatus {
    TokenUnauthorized,
    TokenAbandoned;

    public static final TokenStatusLookup companion = new TokenStatusLookup();

    public static final class TokenStatusLookup {
        /**
         * Null returns at once; other text is matched case-insensitively, so "tokenabandoned"
         * gives TokenAbandoned, and anything unmatched also yields null.
         */
        public final TokenStatus parse(String status) {
            if (status == null) {
                return null;
            }
            for (TokenStatus value : TokenStatus.values()) {
                if (value.name().equalsIgnoreCase(status)) {
                    return value;
                }
            }
            return null;
        }
    }

    public static final TokenStatus[] allValues() {
        return new TokenStatus[]{
            TokenUnauthorized,
            TokenAbandoned
        };
    }

    public static TokenStatus fromCode(String value) {
        return companion.parse(value);
    }
}
