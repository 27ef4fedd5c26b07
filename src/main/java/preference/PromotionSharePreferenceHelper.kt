package preference

import android.content.Context

/** The coupon and promotion flags kept on the device: whether the first-download coupon is offered, and whether it was shown. */
class PromotionSharePreferenceHelper(context: Context?) {
    private val prefs = context?.getSharedPreferences("com.torlanix.promotion", Context.MODE_PRIVATE)

    fun shouldShowFirstDownload(): Boolean = prefs?.getBoolean("firstDownloadEnabled", true) ?: true

    fun hasShownFirstDownload(): Boolean = prefs?.getBoolean("firstDownloadShown", false) ?: false
}
