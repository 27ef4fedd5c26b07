/*
 * Four states a transaction can be in: cancelled, pending, success or fail. getAll lists them in
 * declaration order.
 */
package com.garravio.sdk.wallet;

public enum TransactionStatus {
    Cancel,
    Pending,
    Success,
    Fail;

    public static final Companion Companion = new Companion();

    public static final TransactionStatus[] getAll() {
        return new TransactionStatus[]{Cancel, Pending, Success, Fail};
    }

    public static final class Companion {
    }
}
