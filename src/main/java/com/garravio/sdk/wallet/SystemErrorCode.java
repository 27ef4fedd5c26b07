/*
 * A single system error code; getAll wraps it in a one-element array.
 */
package com.garravio.sdk.wallet;

public enum SystemErrorCode {
    SystemError;

    public static final Companion Companion = new Companion();

    public static final SystemErrorCode[] getAll() {
        return new SystemErrorCode[]{SystemError};
    }

    public static final class Companion {
    }
}
