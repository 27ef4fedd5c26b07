/*
 * Lists the failures tied to a payment method and maps a name to one through Companion.fromName.
 * No static wrapper exists, so callers go through Companion.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum PaymentMethodError {
    GrantIncorrect,
    PaymentMethodIncorrect,
    AccountWrong,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PaymentMethodError[] getAll() {
        return new PaymentMethodError[]{GrantIncorrect, PaymentMethodIncorrect, AccountWrong, SystemError};
    }

    public static final class Companion {

        // case-insensitive lookup, null when the name is unknown
        public final PaymentMethodError fromName(String name) {
            for (PaymentMethodError error : PaymentMethodError.values()) {
                // Names match ignoring case, so "accountwrong" gives AccountWrong. Unknown text or
                // null returns null, unlike CardBindError, which falls back to SystemError.
                if (StringsKt.equals(error.name(), name, true)) {
                    return error;
                }
            }
            return null;
        }
    }
}
