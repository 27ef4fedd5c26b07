/*
 * Immutable value holder for a card entry's title, provider and pay type.
 */
package app.wallet.ui

data class AddCardEntry(
    val title: String = "",
    val provider: String = "",
    val payType: String = ""
)
