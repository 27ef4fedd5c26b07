package app.preference

import android.content.Context

/** What the member's device remembers of the shop's "first download" coupon. */
class PromotionSharePreferenceHelper(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.promotion.share", Context.MODE_PRIVATE)

    /** The first-download coupon is offered until the member has collected it. */
    fun shouldShowFirstDownload(): Boolean = !preferences.getBoolean(KEY_COLLECTED, false)

    fun hasShownFirstDownload(): Boolean = preferences.getBoolean(KEY_SHOWN, false)

    private companion object {
        const val KEY_COLLECTED = "firstDownloadCollected"
        const val KEY_SHOWN = "firstDownloadShown"
    }
}
