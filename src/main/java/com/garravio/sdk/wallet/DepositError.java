/*
 * Lists the failures a deposit can report: invalid operations, a missing balance, missing
 * stored-value settings, amounts outside the lower, upper or total limits, a grant problem and
 * system errors. No name lookup is defined here.
 */
package com.garravio.sdk.wallet;

public enum DepositError {
    InvalidOperation,
    InternalError,
    AccountBalanceIsNull,
    StoredValuesSettingRequired,
    DepositLessThanLowerLimit,
    DepositMoreThanUpperLimit,
    DepositMoreThanTotalLimit,
    GrantIncorrect,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final DepositError[] getAll() {
        return new DepositError[]{InvalidOperation, InternalError, AccountBalanceIsNull,
                                  StoredValuesSettingRequired, DepositLessThanLowerLimit, DepositMoreThanUpperLimit,
                                  DepositMoreThanTotalLimit, GrantIncorrect, SystemError};

    }

    public static final class Companion {
    }
}
