/*
 * Holds icon, title and info text for a stored-value switch item, which always reports itself as
 * enabled.
 */
package app.wallet.ui

data class StoredValueSwitchData(
    val iconSource: String,
    val title: String,
    val info: String,
) : Enableable<String> {
    override val isEnabled: Boolean
        get() = true
}
