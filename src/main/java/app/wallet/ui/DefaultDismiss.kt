package app.wallet.ui

/**
 * No-op dismiss handler, used where dismissal needs no extra work.
 */
object DefaultDismiss : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
