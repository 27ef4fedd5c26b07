/*
 * Reacts to navigation events for the fragment. Type 0 treats any StabilityMarkerTwo as a signal
 * to go back through the host activity. Other types show a neutral dialog: its first listener runs
 * the event's action, and its second relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package app.shoppingcart.coupon

import android.content.Intent
import androidx.lifecycle.Observer
import app.dialog.DialogUtils
import com.torlanix.MainActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment

class CouponNavigationObserver(
    private val fragment: RalreNiaFragment,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                val markerTwo = o as StabilityMarkerTwo
                val activity = fragment.activity
                // A detached fragment has no activity, so the back step is skipped.
                if (activity != null) {
                    activity.onBackPressed()
                }
            }

            else -> {
                val dialogAction = o as DialogWithPositiveAction
                DialogUtils.showNeutralDialog(
                    fragment.context,
                    dialogAction.dialogMessage,
                    { _, _ -> dialogAction.positiveAction() },
                    { _, _ -> fragment.startActivity(Intent(fragment.requireContext(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) }
                )
            }
        }
    }
}
