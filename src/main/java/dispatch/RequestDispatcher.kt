package dispatch

import bridge.BridgeHandler
import bridge.RequestQueue
import jsbridge.TaskDispatcher

/** The receivers of a web page, with the dispatcher that runs their scripts. */
class RequestDispatcher(val coordinator: TaskDispatcher) : RequestQueue {
    override val receivers: MutableList<BridgeHandler<*>> = mutableListOf()
}
