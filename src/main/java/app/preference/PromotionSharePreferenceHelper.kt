package app.preference

import android.content.Context

/** What the member's device remembers of the shop's "first download" coupon. */
class PromotionSharePreferenceHelper(context: Context) {
    val preferences = context.getSharedPreferences("com.torlanix.promotion.share", Context.MODE_PRIVATE)

    /** The first-download coupon is offered until the member has collected it. */
    fun shouldShowFirstDownload(): Boolean = !preferences.getBoolean(KEY_COLLECTED, false)

    fun hasShownFirstDownload(): Boolean = preferences.getBoolean(KEY_SHOWN, false)

    fun isFirstDownloadAvailable(): Boolean = shouldShowFirstDownload()

    /** One flag for both kinds: the member's first-download gift is collected in the store or online alike. */
    fun isStoreFirstDownloadCollected(): Boolean = !shouldShowFirstDownload()

    fun isOnlineFirstDownloadCollected(): Boolean = !shouldShowFirstDownload()

    /** Whether the first-download coupon's page collects it by itself ("com.ecoupon.is.firstdownload.can.auto.draw"). */
    fun setCanAutoDrawInFirstDownloadECoupon(canAutoDraw: Boolean) {
        preferences.edit().putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", canAutoDraw).apply()
    }

    fun setFirstDownloadCollected() {
        preferences.edit().putBoolean(KEY_COLLECTED, true).apply()
    }

    private companion object {
        const val KEY_COLLECTED = "firstDownloadCollected"
        const val KEY_SHOWN = "firstDownloadShown"
    }
}
