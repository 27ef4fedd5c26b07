/*
 * Applies a LiveData value to one view, with observerType picking how. Type 0 shows the value's
 * message in an OK dialog that has no button action. Every other type switches the view between
 * VISIBLE and GONE from a Boolean; GONE also gives up the view's layout space.
 */
package app.shoppingcart.coupon

import android.view.View
import androidx.lifecycle.Observer
import app.dialog.DialogUtils
import app.shoppingcart.coupon.Dialog as DialogMessage

class CouponVisibilityObserver(
    private val view: View,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                val dialogMessage = (o as DialogMessage).dialogMessage
                DialogUtils.showOkDialog(view.context, dialogMessage, null)
            }

            1 -> {
                val isVisible = (o as Boolean)
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            2 -> {
                val isVisible = (o as Boolean)
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            3 -> {
                val isVisible = (o as Boolean)
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            4 -> {
                // Only type 4 accepts null and treats it as hidden; the other Boolean branches
                // throw on null.
                val isVisible = (o as Boolean?) == true
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            else -> {
                val isVisible = (o as Boolean)
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
