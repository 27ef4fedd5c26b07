/*
 * Stateless callback whose invocation has no effect at all.
 */
package app.wallet.ui

object NoOpAction2 : () -> Unit {

    override fun invoke() {
    }
}
