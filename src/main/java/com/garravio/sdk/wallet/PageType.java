/*
 * Names two page types, OnlinePaymentPage and Default, which allValues lists in declaration order.
 */
package com.garravio.sdk.wallet;

public enum PageType {
    OnlinePaymentPage,
    Default;

    public static final PageType[] allValues() {
        return new PageType[]{
            OnlinePaymentPage,
            Default
        };
    }
}
