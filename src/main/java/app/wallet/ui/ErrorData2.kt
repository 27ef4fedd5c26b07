package app.wallet.ui

/** The data part of an error body that carries details, such as PasscodeEnterErrorData. */
interface ErrorData2
