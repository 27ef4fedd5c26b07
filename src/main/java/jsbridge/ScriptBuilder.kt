/*
 * Builds a javascript: string calling methodName with the payload's encoded JSON as one
 * single-quoted argument.
 */
package jsbridge

import app.compose.ui.toEncodedJsonString

object ScriptBuilder {

    fun buildScript(methodName: String, payload: Any): String {
        return "javascript:$methodName".plus("(")
            .plus("'" + payload.toEncodedJsonString() + "'")
            .plus(")")
    }
}
