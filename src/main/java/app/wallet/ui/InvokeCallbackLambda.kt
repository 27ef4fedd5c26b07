package app.wallet.ui

/**
 * Wraps a callback as a class; each invocation runs it once.
 */
class InvokeCallbackLambda(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
