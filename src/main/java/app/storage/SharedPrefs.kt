package app.storage

import android.content.Context
import android.content.SharedPreferences

/** The promotion preferences (app.preference.PromotionSharePreferenceHelper's file): first-download coupon flags. */
object SharedPrefs {
    @JvmStatic
    fun get(context: Context): SharedPreferences = context.getSharedPreferences("com.torlanix.promotion.share", Context.MODE_PRIVATE)
}
