package app.wallet.ui

/**
 * No-op default, used where a callback is required but nothing should happen.
 */
object DefaultAction : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
