/*
 * Wraps a method name and payload as a JsTask whose script calls that method, ignoring results.
 */
package jsbridge

class JsMethodTask(
    private val methodName: String,
    private val payload: JsTaskPayload
) : JsTask {

    override val script: String
        get() {
            return ScriptBuilder.buildScript(methodName, payload)
        }

    override fun onResult(result: String) {}
}
