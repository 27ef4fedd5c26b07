/*
 * A shared no-argument callback object whose invocation does nothing at all.
 */
package app.wallet.ui

object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
