/*
 * Function object that forwards each invocation to the wrapped lambda.
 */
package talrebex

class InvokeCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
