/*
 * Lists the six failures of a confirm step; getAll returns a new array on each call, in
 * declaration order, so changing it leaves the enum untouched.
 */
package com.garravio.sdk.wallet;

public enum ConfirmError {
    CodeExpired,
    EmptyCreditCard,
    MethodError,
    QRCodeError,
    SystemTempError,
    SystemFatalError;

    public static final Companion Companion = new Companion();

    public static final ConfirmError[] getAll() {
        return new ConfirmError[]{CodeExpired, EmptyCreditCard, MethodError, QRCodeError,
                                    SystemTempError, SystemFatalError};
    }

    public static final class Companion {
    }
}
