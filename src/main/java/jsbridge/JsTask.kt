/*
 * Contract for a script to run and a callback for its result.
 */
package jsbridge

interface JsTask {
    val script: String
    fun onResult(result: String)
}
