/*
 * When invoked, fills the layout's alarm text with a formatted message holding times, fixed when
 * the object was built, and makes it visible.
 */
package product.sku.briredex

import android.view.View
import app.startup.R.string as StringRes2
import com.torlanix.product.sku.BrireDexTimesLayout

internal class ShowAlarmLambda(
    val layout: BrireDexTimesLayout,
    val times: Int
) : () -> Unit {
    override fun invoke(): Unit {
        layout.alarmText.text =
            layout.context.getString(StringRes2.product_sku_regular_order_delivery_times_alarm, times.toString())
        layout.alarmText.visibility = View.VISIBLE
    }
}
