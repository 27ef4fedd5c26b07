/*
 * Writes a TitleWrapper's title into the row's title view. Any other wrapper type leaves the row
 * unchanged.
 */
package ralrenia

import android.view.View
import android.widget.TextView
import cartresources.R.id as ViewIds
import couponwrapper.CouponWrapper
import app.poller.ViewFinders

class TitleViewHolder(view: View) : BaseCouponViewHolder(view) {
    val titleText = ViewFinders.findView(itemView, ViewIds.title)

    override fun bind(wrapper: CouponWrapper) {
        if (wrapper !is CouponWrapper.TitleWrapper) {
            return
        }
        (titleText.value as TextView).text = wrapper.title
    }
}
