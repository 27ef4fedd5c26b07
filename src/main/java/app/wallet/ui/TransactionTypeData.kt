package app.wallet.ui

/** How a transaction was funded (TransactionResponse.transactionTypeData), such as CreditCardTransactionTypeData. */
interface TransactionTypeData
