/*
 * Defines one verification channel, SMS, which carries a lowercase code string, "sms", exposed
 * through the code field and getCode.
 */
package com.garravio.sdk.wallet;

public enum VerificationChannel {
    SMS("sms");

    public final String code;

    VerificationChannel(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public static final VerificationChannel[] allValues() {
        return new VerificationChannel[]{
            SMS
        };
    }
}
