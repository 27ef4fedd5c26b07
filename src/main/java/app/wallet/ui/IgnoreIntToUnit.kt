/*
 * A shared (Int) -> Unit function that discards its argument, doing nothing.
 */
package app.wallet.ui

object IgnoreIntToUnit : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
