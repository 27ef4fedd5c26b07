/*
 * Lists verification code failures and maps a name to one of them through Companion.fromName,
 * which fromCode wraps; the lookup never returns null.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum VerifyCodeError {
    VerifiedCodeTempRestricted,
    VerifiedCodeRestricted,
    UserStatusIncorrect,
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final VerifyCodeError[] getAll() {
        return new VerifyCodeError[]{VerifiedCodeTempRestricted, VerifiedCodeRestricted, UserStatusIncorrect,
                                     ChannelInvalid, ChannelIncorrect, TypeIncorrect, SystemError};
    }

    public static final class Companion {

        // case-insensitive lookup, unknown names fall back to SystemError
        public final VerifyCodeError fromName(String name) {
            for (VerifyCodeError error : VerifyCodeError.values()) {
                // Case is ignored, so "channelinvalid" gives ChannelInvalid. Null or an unlisted
                // name such as "VerifiedCodeInvalid" falls through to SystemError.
                if (StringsKt.equals(error.name(), name, true)) {
                    return error;
                }
            }
            return VerifyCodeError.SystemError;
        }
    }

    public static VerifyCodeError fromCode(String value) {
        return Companion.fromName(value);
    }
}
