/*
 * Lists the passcode verification outcomes: the same four as PasscodeVerifyError, plus
 * GrantIncorrect before SystemError. getAll returns them in that declaration order in a new array.
 */
package com.garravio.sdk.wallet;

public enum PasscodeVerifyResult {
    UserStatusIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid,
    GrantIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PasscodeVerifyResult[] getAll() {
        return new PasscodeVerifyResult[]{
                UserStatusIncorrect, PasscodeConfirmedIncorrect, PasscodeInvalid,
                GrantIncorrect, SystemError};
    }

    public static final class Companion {
    }
}
