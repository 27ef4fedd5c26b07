/*
 * Stand-in for Google Pay's payment result (play-services-wallet, which the Maven registry here
 * does not serve): the payment data JSON that a Google Pay sheet hands back in its result Intent.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** The Intent extra that carries the payment data JSON. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data of a Google Pay result Intent; null when the Intent carries none. */
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
