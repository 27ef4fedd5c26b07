package analytics

/** The app's analytics hub: the cart tracker and the event tracker that the start-up hands it. */
class Analytics private constructor() {
    var cartController: CartController? = null

    /** Receives the member's id once the member is known; set when Firebase analytics starts. */
    var tracker: FirebaseAnalyticsHelper? = null

    private val firebaseEventUtils by lazy { FirebaseEventUtils() }

    /** Sends a screen view (or a popup view) to Firebase Analytics. */
    fun trackScreen(type: String?, name: String?, uid: String?, isPopup: Boolean) {
        firebaseEventUtils.logViewEvent(type, name, uid, null, isPopup)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
