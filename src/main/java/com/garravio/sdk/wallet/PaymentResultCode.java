/*
 * Lists the result codes a payment can end with: the three outcomes of a pending status (success,
 * fail, timeout), a plain timeout, a missing method, grant and duplicate-transaction errors,
 * instalment count problems, and system and fatal errors. getAll returns all eleven in declaration
 * order.
 */
package com.garravio.sdk.wallet;

public enum PaymentResultCode {
    PendingStatusSuccess,
    PendingStatusFail,
    PendingStatusTimeout,
    Timeout,
    MethodNotFound,
    SystemError,
    GrantIncorrect,
    TransactionExist,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    SystemFatalError;

    public static final Companion Companion = new Companion();

    public static final PaymentResultCode[] getAll() {
        return new PaymentResultCode[]{PendingStatusSuccess, PendingStatusFail, PendingStatusTimeout, Timeout,
                                       MethodNotFound, SystemError, GrantIncorrect, TransactionExist,
                                       InvalidNumberOfInstallments, NumberOfInstallmentsNotSupport, SystemFatalError};
    }

    public static final class Companion {
    }
}
