/*
 * Groups a result code, redirect URL and error message as non-null strings, compared by value.
 */
package app.wallet.ui

data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String,
)
