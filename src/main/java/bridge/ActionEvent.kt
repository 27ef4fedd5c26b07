package bridge

/**
 * Names the web page's bridge event that a class carries, and the bridge method it comes in on.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActionEvent(val eventName: String, val method: BridgeMethod)
