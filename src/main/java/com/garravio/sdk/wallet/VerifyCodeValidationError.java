/*
 * Lists failures of validating a verification code: an invalid or incorrect code, user status,
 * channel and type problems, and a system error. getAll returns all seven in declaration order.
 */
package com.garravio.sdk.wallet;

public enum VerifyCodeValidationError {
    VerifiedCodeInvalid,
    VerifiedCodeIncorrect,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final VerifyCodeValidationError[] getAll() {
        return new VerifyCodeValidationError[]{VerifiedCodeInvalid, VerifiedCodeIncorrect, UserStatusIncorrect, ChannelInvalid, ChannelIncorrect, TypeIncorrect, SystemError};
    }

    public static final class Companion {
    }
}
