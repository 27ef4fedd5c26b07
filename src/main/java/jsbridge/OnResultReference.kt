/*
 * Adapts a JsTask into a plain function that forwards each result to onResult.
 */
package jsbridge

class OnResultReference(private val receiver: JsTask) :
    (String) -> Unit {


    override fun invoke(result: String) {
        receiver.onResult(result)
    }
}
