package bridge

import jsbridge.TaskDispatcher

/**
 * A receiver of one bridge event from the web page: parses its data and answers it.
 */
interface BridgeHandler<T> {
    val eventName: String?
    val method: BridgeMethod?
    fun parse(json: String): T?
    fun handle(value: T?, param: String?): String
    /** Answers the event whose JSON is [data]. */
    fun call(param: String?, data: String?): String = handle(data?.let { parse(it) }, param)
    fun bind(executor: TaskDispatcher)
}
