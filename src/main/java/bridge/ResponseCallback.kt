package bridge

import jsbridge.JsMethodTask
import jsbridge.JsTaskPayload
import jsbridge.TaskDispatcher
import com.google.gson.Gson

/** Answers the page's request [requestCode] later, through [executor], with a result object. */
class ResponseCallback<T>(private val executor: TaskDispatcher?, private val requestCode: String?) {
    fun respond(result: T) {
        executor?.dispatch(JsMethodTask("TriggerWeb", JsTaskPayload("Response", Gson().toJsonTree(result), requestCode)))
    }
}
