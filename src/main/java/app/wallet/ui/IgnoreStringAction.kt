/*
 * A singleton (String) -> Unit that ignores its argument.
 */
package app.wallet.ui

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
