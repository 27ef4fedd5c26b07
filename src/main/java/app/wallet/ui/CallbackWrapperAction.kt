/*
 * Turns a no-argument callback into a function object that just forwards each invocation to it.
 */
package app.wallet.ui

class CallbackWrapperAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() { callback() }
}
