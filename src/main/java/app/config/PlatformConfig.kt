package app.config

/** The shop's settings for this platform (Android), as the remote configuration gives them. */
class PlatformConfig {
    /** Whether buying with PoyaPay is switched on for the app; it also needs [poyaPayMerchantId] and [poyaPayKey]. */
    var isPoyaPayEnabled: Boolean = false
    var poyaPayMerchantId: String? = null
    var poyaPayKey: String? = null

    /** The live-chat service's app and single-sign-on keys for this shop. */
    var liveChatAppKey: String? = null
    var liveChatSsoKey: String? = null
}
