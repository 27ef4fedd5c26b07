/*
 * A singleton no-argument function whose invocation does nothing and returns Unit.
 */
package app.wallet.ui

object UnitLambda : () -> Unit {
    override fun invoke() = Unit
}
