/*
 * When invoked, hides the layout's alarm text and removes the space it takes.
 */
package product.sku.briredex

import android.view.View
import com.torlanix.product.sku.BrireDexTimesLayout

internal class HideAlarmLambda(val layout: BrireDexTimesLayout) : () -> Unit {
    override fun invoke(): Unit {
        layout.alarmText.visibility = View.GONE
    }
}
