package task

import backevent.BackEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import jsbridge.JsMethodTask
import jsbridge.JsTask
import jsbridge.JsTaskPayload

/** Asks the page to go back; [callback] gets the page's answer (null when it gave none). */
class CallbackTask(private val callback: (BackEvent?) -> Unit) : JsTask by JsMethodTask(
    "TriggerWeb", JsTaskPayload("GoBack", JsonObject()),
) {
    override fun onResult(result: String) {
        callback(runCatching { Gson().fromJson(result, BackEvent::class.java) }.getOrNull())
    }
}
