/*
 * Shared function that takes an Int, ignores it and does nothing.
 */
package app.wallet.ui

class UnitIntLambda : Function1<Int, Unit> {
    override fun invoke(p1: Int) {}

    companion object {
        val instance = UnitIntLambda()
    }
}
