/*
 * Passcode screen options; defaults hide both entries and make each click a no-op.
 */
package app.wallet.ui

data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: () -> Unit = {},
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: () -> Unit = {},
)
