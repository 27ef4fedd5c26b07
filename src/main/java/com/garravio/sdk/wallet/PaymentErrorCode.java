/*
 * Lists seven payment error codes, from CodeExpired to SystemFatalError; allValues returns them in
 * declaration order in a fresh array on each call, so callers may modify it safely. The companion
 * is empty.
 */
package com.garravio.sdk.wallet;

public enum PaymentErrorCode {
    CodeExpired,
    QRCodeError,
    TransactionVerifyError,
    FeatureError,
    MethodError,
    SystemTempError,
    SystemFatalError;

    public static final PaymentErrorCodeCompanion companion = new PaymentErrorCodeCompanion();

    public static final class PaymentErrorCodeCompanion {
    }

    public static final PaymentErrorCode[] allValues() {
        return new PaymentErrorCode[]{
            CodeExpired,
            QRCodeError,
            TransactionVerifyError,
            FeatureError,
            MethodError,
            SystemTempError,
            SystemFatalError
        };
    }
}
