/*
 * Holds an icon resource, title, info text and the enabled flag.
 */
package app.wallet.ui

data class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    override val isEnabled: Boolean
) : Enableable<Int>
