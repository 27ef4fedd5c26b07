/*
 * Six failures when setting a default: a failed set, a required reselection, an unsupported
 * method, and temporary, plain or fatal system errors. getAll keeps this order.
 */
package com.garravio.sdk.wallet;

public enum SetDefaultError {
    SetDefaultFail,
    Reselect,
    MethodNotSupport,
    SystemTempError,
    SystemError,
    SystemFatalError;

    public static final Companion Companion = new Companion();

    public static final SetDefaultError[] getAll() {
        return new SetDefaultError[]{SetDefaultFail, Reselect, MethodNotSupport, SystemTempError, SystemError,
                                     SystemFatalError};
    }

    public static final class Companion {
    }
}
