/*
 * Two extra keys, transaction id and QR code, listed by getAll.
 */
package com.garravio.sdk.wallet;

public enum WalletExtraKey {
    WalletTransactionId,
    QRCode;

    public static final WalletExtraKey[] getAll() {
        return new WalletExtraKey[]{WalletTransactionId, QRCode};
    }
}
