/*
 * Maps a bank string to the same string prefixed with a full-width dot.
 */
package app.wallet.ui

internal object DotPrefixMapper : (String) -> String {
    override fun invoke(bank: String): String = "．$bank"
}
