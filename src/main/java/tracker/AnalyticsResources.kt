package tracker

import android.os.Bundle

/**
 * Marks an analytics event with its own id, so that the ad network can pair the event the app logs
 * with the same event reported by the shop's server.
 */
class AnalyticsResources private constructor() {
    fun addEventId(bundle: Bundle, eventId: String) {
        bundle.putString(EVENT_ID, eventId)
    }

    companion object {
        const val EVENT_ID = "event_id"
        private val instance = AnalyticsResources()

        @JvmStatic
        fun getInstance(): AnalyticsResources = instance
    }
}
