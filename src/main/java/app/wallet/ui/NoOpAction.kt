/*
 * A shared no-argument callback object whose invocation does nothing at all.
 */
package app.wallet.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
