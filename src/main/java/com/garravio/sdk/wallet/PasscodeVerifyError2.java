/*
 * Lists six passcode verification errors, from UserStatusIncorrect to SystemError; allValues
 * returns them in declaration order in a fresh array, which callers may modify without affecting
 * later calls. The companion class is empty.
 */
package com.garravio.sdk.wallet;

public enum PasscodeVerifyError2 {
    UserStatusIncorrect,
    PasscodeIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid,
    GrantIncorrect,
    SystemError;

    public static final PasscodeVerifyErrorCompanion companion = new PasscodeVerifyErrorCompanion();

    public static final class PasscodeVerifyErrorCompanion {
    }

    public static final PasscodeVerifyError2[] allValues() {
        return new PasscodeVerifyError2[]{
            UserStatusIncorrect,
            PasscodeIncorrect,
            PasscodeConfirmedIncorrect,
            PasscodeInvalid,
            GrantIncorrect,
            SystemError
        };
    }
}
