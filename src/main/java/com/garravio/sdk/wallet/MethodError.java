/*
 * Two method failures, unsupported method or fatal system error; getAll returns them in
 * declaration order.
 */
package com.garravio.sdk.wallet;

public enum MethodError {
    MethodNotSupported,
    SystemFatalError;

    public static final Companion Companion = new Companion();

    public static final MethodError[] getAll() {
        return new MethodError[]{MethodNotSupported, SystemFatalError};
    }

    public static final class Companion {
    }
}
