/*
 * Shared string callback that does nothing with the value it receives.
 */
package app.wallet.ui

object IgnoreStringCallback :
    (String) -> Unit {
    override fun invoke(it: String) {}
}
