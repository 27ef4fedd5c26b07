/*
 * Three pages a wallet flow can start from: the credit card page, the wallet or the user page.
 * getAll keeps declaration order.
 */
package com.garravio.sdk.wallet;

public enum WalletSourcePage {
    CreditCardPage,
    Wallet,
    User;

    public static final Companion Companion = new Companion();

    public static final WalletSourcePage[] getAll() {
        return new WalletSourcePage[]{CreditCardPage, Wallet, User};
    }

    public static final class Companion {
    }
}
