/*
 * Lists the failures a transaction request can report: a missing or invalid trade id, an
 * unsupported currency, a non-positive amount, a duplicate transaction, an unsupported pay type,
 * instalment count or amount problems, a grant error and a system error. getAll returns all eleven
 * in declaration order, and no name lookup is defined.
 */
package com.garravio.sdk.wallet;

public enum TransactionError {
    TradeIdRequired,
    TradeIdInvalid,
    CurrencyUnsupported,
    AmountMustGreaterThanZero,
    TransactionExist,
    PayTypeUnsupported,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    InvalidInstalmentAmount,
    GrantIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final TransactionError[] getAll() {
        return new TransactionError[]{TradeIdRequired, TradeIdInvalid, CurrencyUnsupported,
                                      AmountMustGreaterThanZero, TransactionExist, PayTypeUnsupported,
                                      InvalidNumberOfInstallments, NumberOfInstallmentsNotSupport,
                                      InvalidInstalmentAmount, GrantIncorrect, SystemError
                                      };
    }

    public static final class Companion {
    }
}
