/*
 * Callback object that does nothing when invoked, for optional actions.
 */
package app.wallet.ui

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {
    }
}
