/*
 * Holds the same seven constants as VerifyCodeError, in the same order, but has no name lookup;
 * getAll returns them in a new array in declaration order.
 */
package com.garravio.sdk.wallet;

public enum VerifyCodeFailure {
    VerifiedCodeTempRestricted,
    VerifiedCodeRestricted,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final VerifyCodeFailure[] getAll() {
        return new VerifyCodeFailure[]{VerifiedCodeTempRestricted, VerifiedCodeRestricted, UserStatusIncorrect,
                        ChannelInvalid, ChannelIncorrect, TypeIncorrect, SystemError};
    }

    public static final class Companion {
    }
}
