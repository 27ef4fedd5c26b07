/*
 * Lists the failures a card binding can report and maps a text name to one of them. fromCode and
 * fromValue both delegate to Companion.fromName, which compares names ignoring case and never
 * returns null.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum CardBindError {
    PayTypeRequired,
    PayTypeUnsupported,
    TxnTokenInvalid,
    IssuerBankUnSupported,
    PanExisted,
    PaymentMethodNotFound,
    PaymentMethodInvalid,
    CreateScaAuthFail,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final CardBindError[] getAll() {
        return new CardBindError[]{PayTypeRequired, PayTypeUnsupported, TxnTokenInvalid, IssuerBankUnSupported,
                                   PanExisted, PaymentMethodNotFound, PaymentMethodInvalid, CreateScaAuthFail,
                                   SystemError};
    }

    public static final class Companion {

        // case-insensitive lookup, unknown names fall back to SystemError
        public final CardBindError fromName(String name) {
            for (CardBindError error : CardBindError.values()) {
                // With ignoreCase true, "panexisted" gives PanExisted. A null name compares false
                // against every constant, so it also ends at SystemError.
                if (StringsKt.equals(error.name(), name, true)) {
                    return error;
                }
            }
            return CardBindError.SystemError;
        }
    }

    public static CardBindError fromCode(String value) {
        return Companion.fromName(value);
    }

    public static CardBindError fromValue(String value) {
        return Companion.fromName(value);
    }
}
