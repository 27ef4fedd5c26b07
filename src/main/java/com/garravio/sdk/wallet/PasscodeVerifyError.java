/*
 * Four failures of passcode verification; getAll builds a new array on each call, in declaration
 * order, so callers may reorder or change it.
 */
package com.garravio.sdk.wallet;

public enum PasscodeVerifyError {
    UserStatusIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PasscodeVerifyError[] getAll() {
        return new PasscodeVerifyError[]{UserStatusIncorrect, PasscodeConfirmedIncorrect, PasscodeInvalid, SystemError};
    }

    public static final class Companion {
    }
}
