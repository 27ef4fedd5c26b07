package app.wallet.ui

/**
 * Ignores its argument and always returns null, whatever the input.
 */
internal object NullResultAction : (Any?) -> Any? {
    override fun invoke(value: Any?) = null
}
