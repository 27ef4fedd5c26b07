package mainpage

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference

/** What the launch-intent handlers share: the main page (weakly) and the e-coupon share settings. */
class IntentHandleContext(reference: WeakReference<out Activity>) {
    /** Null once the page is gone. */
    val activityReference: Activity? = reference.get()

    /** The e-coupon share settings; their broadcast flag records whether a link or push opened the app. */
    val shareSettings: Lazy<ShareSettings?> = lazy { activityReference?.let { ShareSettings(it) } }

    class ShareSettings(context: Context) {
        val preferences: SharedPreferences = context.getSharedPreferences("com.ecouponshare", Context.MODE_PRIVATE)
    }
}
