/*
 * A singleton no-argument function that does nothing when invoked.
 */
package app.wallet.ui

object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
