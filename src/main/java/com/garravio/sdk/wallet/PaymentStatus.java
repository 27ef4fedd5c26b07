/*
 * Lists the statuses a payment can have and parses a status string through Companion.fromCode,
 * which the static fromCode wraps.
 */
package com.garravio.sdk.wallet;

public enum PaymentStatus {
    Success,
    Fail,
    Pending,
    PaymentSuccessful;

    public static final Companion Companion = new Companion();

    public static final PaymentStatus[] getAll() {
        return new PaymentStatus[]{Success, Fail, Pending, PaymentSuccessful};
    }

    public static final class Companion {
        /** Matches the status case-insensitively; null or an unknown status gives null. */
        public final PaymentStatus fromCode(String status) {
            for (PaymentStatus value : values()) {
                // The whole name must match, so "success" gives Success and "paymentsuccessful"
                // gives PaymentSuccessful; the two are never merged.
                if (value.name().equalsIgnoreCase(status)) {
                    return value;
                }
            }
            return null;
        }
    }

    public static PaymentStatus fromCode(String status) {
        return Companion.fromCode(status);
    }
}
