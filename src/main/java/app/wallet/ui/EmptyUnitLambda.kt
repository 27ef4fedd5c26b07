/*
 * Provides a shared no-argument function that does nothing when invoked.
 */
package app.wallet.ui

class EmptyUnitLambda : Function0<Unit> {
    override fun invoke() {}

    companion object {
        val instance = EmptyUnitLambda()
    }
}
