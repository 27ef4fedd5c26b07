/*
 * Lists five lockout states; allValues returns them in declaration order in a new array on each
 * call.
 */
package com.garravio.sdk.wallet;

public enum LockoutState {
    Cancel,
    Current,
    UserSettings,
    Lockout,
    Permanent;

    public static final LockoutState[] allValues() {
        return new LockoutState[]{
            Cancel,
            Current,
            UserSettings,
            Lockout,
            Permanent
        };
    }
}
