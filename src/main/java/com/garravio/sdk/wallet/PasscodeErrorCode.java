/*
 * Lists four passcode error codes; allValues returns them in declaration order as a new array on
 * each call, so callers may change it freely. The companion holds no members.
 */
package com.garravio.sdk.wallet;

public enum PasscodeErrorCode {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    SystemError;

    public static final PasscodeErrorCodeCompanion companion = new PasscodeErrorCodeCompanion();

    public static final class PasscodeErrorCodeCompanion {
    }

    public static final PasscodeErrorCode[] allValues() {
        return new PasscodeErrorCode[]{
            UserStatusIncorrect,
            PasscodeRestricted,
            UserPasscodeIncorrect,
            SystemError
        };
    }
}
