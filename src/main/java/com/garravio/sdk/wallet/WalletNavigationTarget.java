/*
 * Six wallet screens that navigation can target; getAll returns them in a new array in declaration
 * order.
 */
package com.garravio.sdk.wallet;

public enum WalletNavigationTarget {
    PayOffline,
    Settings,
    TradesHistory,
    MemberCards,
    CreditCardManage,
    AddCreditCard;

    public static final WalletNavigationTarget[] getAll() {
        return new WalletNavigationTarget[]{PayOffline, Settings, TradesHistory,
                                            MemberCards, CreditCardManage, AddCreditCard};
    }
}
