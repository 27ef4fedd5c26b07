package ecouponshare

import android.content.Context
import android.content.SharedPreferences

/** When the coupon lists were last checked, and whether a link or push opened the app (broadcast). */
class ECouponSharePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.ecouponshare", Context.MODE_PRIVATE)
}
