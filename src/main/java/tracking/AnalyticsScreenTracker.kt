package tracking

import analytics.Analytics

/** Reports a screen as left for another: [screenClassName] with its view [kind] (0 a page, else a popup). */
object AnalyticsScreenTracker {
    @JvmStatic
    fun track(screenClassName: String, kind: Int) =
        Analytics.getInstance().trackScreen("Screen", screenClassName.substringAfterLast('.'), null, kind != 0)
}
