/*
 * Two payment channels, in store and online; getAll returns both in declaration order.
 */
package com.garravio.sdk.wallet;

public enum PaymentChannel {
    Instore,
    Online;

    public static final Companion Companion = new Companion();

    public static final PaymentChannel[] getAll() {
        return new PaymentChannel[]{Instore, Online};
    }

    public static final class Companion {
    }
}
