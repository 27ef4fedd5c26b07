/*
 * Four failures of passcode handling, from incorrect user status or a restricted passcode to a
 * wrong passcode and system error; getAll keeps declaration order.
 */
package com.garravio.sdk.wallet;

public enum PasscodeError {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final PasscodeError[] getAll() {
        return new PasscodeError[]{UserStatusIncorrect, PasscodeRestricted, UserPasscodeIncorrect, SystemError};
    }

    public static final class Companion {
    }
}
