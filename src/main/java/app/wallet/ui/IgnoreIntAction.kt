/*
 * A shared Int callback that discards its argument and does nothing.
 */
package app.wallet.ui

internal object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
