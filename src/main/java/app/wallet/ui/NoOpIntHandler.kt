/*
 * A shared callback that accepts an int and ignores it completely.
 */
package app.wallet.ui

object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
