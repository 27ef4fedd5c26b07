package app.wallet.ui

/**
 * Forwards to the callback unchanged, adding no behaviour of its own.
 */
private class CallbackWrapperAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() { callback() }
}
