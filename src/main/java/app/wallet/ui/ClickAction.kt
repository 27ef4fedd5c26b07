/*
 * Wraps a lambda in a class; invoking it just runs that lambda.
 */
package app.wallet.ui

class ClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
