package bridge

/**
 * The bridge methods through which the web page talks to the app.
 */
enum class BridgeMethod {
    TriggerApp,
    Tracking,
    SetApp,
}
