package app.wallet.ui

/**
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
internal object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
