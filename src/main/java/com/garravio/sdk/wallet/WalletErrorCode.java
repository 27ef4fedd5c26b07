/*
 * Lists five wallet error codes, from NotFound to SystemError; allValues returns them in
 * declaration order in a new array, and the companion has no members.
 */
package com.garravio.sdk.wallet;

public enum WalletErrorCode {
    NotFound,
    WalletUserBundleNotFound,
    RevokeCoBrandCardBindFail,
    GrantIncorrect,
    SystemError;

    public static final WalletErrorCodeCompanion companion = new WalletErrorCodeCompanion();

    public static final class WalletErrorCodeCompanion {
    }

    public static final WalletErrorCode[] allValues() {
        return new WalletErrorCode[]{
            NotFound,
            WalletUserBundleNotFound,
            RevokeCoBrandCardBindFail,
            GrantIncorrect,
            SystemError
        };
    }
}
