/*
 * Holds a single fatal error code, SystemFatalError; allValues wraps it in a new one-element
 * array, and the companion holds nothing.
 */
package com.garravio.sdk.wallet;

public enum FatalErrorCode {
    SystemFatalError;

    public static final FatalErrorCodeCompanion companion = new FatalErrorCodeCompanion();

    public static final class FatalErrorCodeCompanion {
    }

    public static final FatalErrorCode[] allValues() {
        return new FatalErrorCode[]{
            SystemFatalError
        };
    }
}
