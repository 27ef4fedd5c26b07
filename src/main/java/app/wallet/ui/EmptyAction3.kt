package app.wallet.ui

/**
 * No-op callback for callers that require a non-null action.
 */
object EmptyAction3 : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
