/*
 * Defines sixteen result codes; companion.parse maps text to one of them, the String overload of
 * allValues forwards to parse, and the no-argument allValues lists every code.
 */
package com.garravio.sdk.wallet;

public enum ResultCode {
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess,
    PayResultCancel,
    UserActive,
    UserNotActive,
    Success,
    Cancel,
    Redirect,
    TokenUnauthorized,
    TokenAbandoned,
    InitialFail,
    IllegalUser,
    VerificationRestricted,
    SystemError;

    public static final ResultCodeLookup companion = new ResultCodeLookup();

    public static final class ResultCodeLookup {
        /**
         * Matches case-insensitively, e.g. "success" gives Success; null or unknown text falls
         * back to SystemError, so parse never returns null.
         */
        public final ResultCode parse(String code) {
            for (ResultCode value : ResultCode.values()) {
                if (value.name().equalsIgnoreCase(code)) {
                    return value;
                }
            }
            return ResultCode.SystemError;
        }
    }

    /** The code of this name, as companion.parse reads it. */
    public static ResultCode allValues(String code) {
        return companion.parse(code);
    }

    /**
     * Returns a new array in declaration order on each call; overload resolution picks this method
     * only when no argument is given.
     */
    public static final ResultCode[] allValues() {
        return new ResultCode[]{
            PayResultFail,
            PayResultError,
            PayResultTimeout,
            PayResultSuccess,
            PayResultCancel,
            UserActive,
            UserNotActive,
            Success,
            Cancel,
            Redirect,
            TokenUnauthorized,
            TokenAbandoned,
            InitialFail,
            IllegalUser,
            VerificationRestricted,
            SystemError
        };
    }
}
