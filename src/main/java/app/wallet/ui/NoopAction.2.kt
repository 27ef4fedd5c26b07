/*
 * A singleton no-argument function whose call does nothing.
 */
package app.wallet.ui

object NoopAction : () -> Unit {
    override fun invoke() {}
}
