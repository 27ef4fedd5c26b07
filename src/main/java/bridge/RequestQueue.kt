package bridge

/** Holds the bridge receivers of a web page. */
interface RequestQueue {
    val receivers: MutableList<BridgeHandler<*>>
}
