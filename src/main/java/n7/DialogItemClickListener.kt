package n7

import android.view.View
import android.widget.TextView
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import coupon.model.CouponItem

/** A tap on the [index]th item of the floating toolbox's list: tracked by its [name], then its page opens and the list closes. */
class DialogItemClickListener(
    private val toolbox: FloatingToolbox,
    private val item: CouponItem,
    private val name: TextView,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        toolbox.trackEvent(item.type.name, name.text?.toString(), item.url)
        toolbox.presenter.onItemClick(index)
        toolbox.toolboxDialog.dismiss()
    }
}
