/*
 * Names the four card brands and turns a brand name into a constant through Companion.fromName,
 * which fromValue wraps.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum CardBrand {
    UnionPay,
    Visa,
    MasterCard,
    JCB;

    public static final Companion Companion = new Companion();

    public static final CardBrand[] getAll() {
        return new CardBrand[]{UnionPay, Visa, MasterCard, JCB};
    }

    public static final class Companion {

        // case-insensitive lookup, null when the name is null or unknown
        public final CardBrand fromName(String name) {
            if (name != null) {
                for (CardBrand brand : CardBrand.values()) {
                    // "VISA" and "visa" both give Visa. A name such as "Amex" runs off the loop
                    // and returns null, so callers must handle null.
                    if (StringsKt.equals(brand.name(), name, true)) {
                        return brand;
                    }
                }
            }
            return null;
        }
    }

    public static CardBrand fromValue(String value) {
        return Companion.fromName(value);
    }
}
