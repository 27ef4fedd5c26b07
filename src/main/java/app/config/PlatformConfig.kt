package app.config

/** The shop's settings for this platform (Android), as the remote configuration gives them. */
class PlatformConfig {
    /** Whether buying with PoyaPay is switched on for the app; it also needs [poyaPayMerchantId] and [poyaPayKey]. */
    var isPoyaPayEnabled: Boolean = false
    var poyaPayMerchantId: String? = null
    var poyaPayKey: String? = null

    // The remote configuration's settings for this platform (app.welcomepage.syncRemoteConfig).
    var isEnabled = false
    var isVisible = false
    var isActive = false
    var isAvailable = false
    var isAllowed = false
    var isRequired = false
    var items: List<String>? = null
    var isSupported = false
    var title: String? = null
    var switchMap: Map<String, Boolean> = emptyMap()
    var isShown = false
    var isOpen = false
    var names: List<String>? = null
    var isLocked = false
    var isPublic = false
    var isDefault = false
    var label: String? = null
    var isPreferred = false
    var isPrimary = false
    var prefix = ""
    var suffix = ""

    /** The switches by key; a key given twice keeps its last value. */
    fun toSwitchMap(switches: List<com.torlanix.data.model.openapp.RemoteSwitch>?): Map<String, Boolean> =
        switches.orEmpty().associate { it.key to it.isOn }

    /** The live-chat service's app and single-sign-on keys for this shop. */
    var liveChatAppKey: String? = null
    var liveChatSsoKey: String? = null

    /** Whether links may open in a Custom Tabs browser (app.util.CustomTabsBrowserFinder). */
    var isCustomTabsEnabled = false

    /** Whether the phone login may ask for a reCAPTCHA check on this platform. */
    var isRecaptchaEnabled = false
}
