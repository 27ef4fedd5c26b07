/*
 * Tells a payment apart from a deposit; getAll returns both in declaration order.
 */
package com.garravio.sdk.wallet;

public enum PaymentType {
    Payment,
    Deposit;

    public static final Companion Companion = new Companion();

    public static final PaymentType[] getAll() {
        return new PaymentType[]{Payment, Deposit};
    }

    public static final class Companion {
    }
}
