package com.garravio.sdk.wallet;

public enum PaymentStatus {
    Success,
    Fail,
    Pending,
    PaymentSuccessful;

    public static final Companion Companion = new Companion();

    public static final PaymentStatus[] getAll() {
        // Fresh array per call; list any new constant here too.
        return new PaymentStatus[]{Success, Fail, Pending, PaymentSuccessful};
    }

    public static final class Companion {
    }
}
