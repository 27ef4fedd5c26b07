/*
 * A no-argument callback that does nothing, usable wherever a placeholder action is required.
 */
package app.wallet.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
