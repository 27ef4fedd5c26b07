package bridge

import jsbridge.TaskDispatcher

/**
 * A receiver of one bridge event from the web page: parses its data and answers it.
 */
interface BridgeHandler<T> {
    fun getEventName(): String?
    fun getMethod(): BridgeMethod?
    /** Hands over the dispatcher through which a later answer reaches the page. */
    fun attach(executor: TaskDispatcher)
    fun handle(data: T?, params: String?): String?
    fun parse(json: String): T?
    /** Answers the event whose JSON is [data]; [requestCode] names the page's request. */
    fun trigger(requestCode: String?, data: String?): String? = handle(data?.let { parse(it) }, requestCode)
}
