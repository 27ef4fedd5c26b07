/*
 * A shared function object that does nothing when invoked, for use wherever a () -> Unit is
 * required.
 */
package app.wallet.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
