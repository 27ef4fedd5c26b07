/*
 * Singleton callback that does nothing, for places needing a () -> Unit.
 */
package app.wallet.ui

/**
 * No-op lambda.
 */
internal object IgnoreAction : () -> Unit {

    override fun invoke() {}
}
