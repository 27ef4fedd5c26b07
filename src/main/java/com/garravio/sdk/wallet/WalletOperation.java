/*
 * Lists the eight wallet operations: stored value and offline payment with their refresh variants,
 * confirming a payment, deleting a card, changing the passcode and biometrics. getAll keeps
 * declaration order.
 */
package com.garravio.sdk.wallet;

public enum WalletOperation {
    StoredValue,
    StoredValueRefresh,
    PayOfflineRefresh,
    PayOffline,
    ConfirmToPay,
    DeleteCreditCard,
    ModifyPasscode,
    BioMetrics;

    public static final Companion Companion = new Companion();

    public static final WalletOperation[] getAll() {
        return new WalletOperation[]{StoredValue, StoredValueRefresh, PayOfflineRefresh, PayOffline, ConfirmToPay,
                                     DeleteCreditCard, ModifyPasscode, BioMetrics};
    }

    public static final class Companion {
    }
}
