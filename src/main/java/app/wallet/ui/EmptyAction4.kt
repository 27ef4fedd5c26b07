/*
 * A shared no-argument action that does nothing when invoked.
 */
package app.wallet.ui

internal object EmptyAction4 : () -> Unit {
    override fun invoke() {}
}
