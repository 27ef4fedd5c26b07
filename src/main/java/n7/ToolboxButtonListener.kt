package n7

import android.view.View
import com.torlanix.floatingtoolbox.view.FloatingToolbox

/**
 * A tap on one of the floating toolbox's own buttons, told apart by [button]: 0 the pin (the
 * selected item opens), 1 the box (the list of items opens), 2 the list's close button.
 */
class ToolboxButtonListener(private val toolbox: FloatingToolbox, private val button: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (button) {
            0 -> {
                toolbox.trackEvent(null, toolbox.presenter.getSelectedCoupon()?.name, toolbox.presenter.getSelectedCoupon()?.url)
                toolbox.presenter.onSelectedClick()
            }
            1 -> {
                toolbox.trackEvent(null, null, null)
                toolbox.presenter.showCoupons()
            }
            else -> toolbox.toolboxDialog.dismiss()
        }
    }
}
