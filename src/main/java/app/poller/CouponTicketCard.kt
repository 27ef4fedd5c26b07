package app.poller

import android.content.Context
import android.widget.Toast

/** Short notices over the page. */
object CouponTicketCard {
    @JvmStatic
    fun showToast(context: Context?, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
