/*
 * Lists six user states; companion.parse converts text into one of them, and fromValue forwards to
 * it.
 */
package com.garravio.sdk.wallet;

public enum UserStatus {
    VerificationRequired,
    ActivationRequired,
    Active,
    Restricted,
    Blocked,
    Abandoned;

    public static final UserStatusLookup companion = new UserStatusLookup();

    public static final class UserStatusLookup {
        /**
         * Matches constant names case-insensitively, e.g. "active" gives Active; null or
         * unrecognised text falls back to Abandoned, so callers never receive null and cannot tell
         * an unknown status from a real Abandoned.
         */
        public final UserStatus parse(String status) {
            for (UserStatus value : UserStatus.values()) {
                if (value.name().equalsIgnoreCase(status)) {
                    return value;
                }
            }
            return UserStatus.Abandoned;
        }
    }

    public static final UserStatus[] allValues() {
        return new UserStatus[]{
            VerificationRequired,
            ActivationRequired,
            Active,
            Restricted,
            Blocked,
            Abandoned
        };
    }

    public static UserStatus fromValue(String value) {
        return companion.parse(value);
    }
}
