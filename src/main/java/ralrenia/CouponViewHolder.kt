/*
 * Fills a coupon row from a CouponItemWrapper and starts its countdown to the coupon's end time.
 * Any other wrapper type leaves the row untouched. It attaches two click listeners: kind 0 on the
 * whole row and kind 1 on the checkbox.
 */
package ralrenia

import android.view.View
import cartresources.R.string as Strings
import app.countdown.CountdownObserver
import couponlist.ListAdapter2
import couponwrapper.CouponWrapper

class CouponViewHolder(view: View, val listener: ListAdapter2.Listener, countdownManager: CountdownObserver) :
    CountdownCouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponWrapper) {
        if (wrapper !is CouponWrapper.CouponItemWrapper) {
            return
        }

        // The checkbox shows the wrapper's current checked state, and any later change goes
        // through the listener rather than being stored here.
        val couponUseSwitch = checkBox()
        couponUseSwitch.isChecked = wrapper.isChecked

        iconText().text = context.getString(Strings.icon_my_coupon)
        typeText().text = context.getString(Strings.shopping_cart_shipping_coupon)
        titleText().text = wrapper.title
        discountText().text = wrapper.discount
        conditionText().text = wrapper.condition
        periodText().text = wrapper.period

        startCountdown(wrapper.endTime)

        val err = wrapper.errorMessage
        // A non-empty error message shows the error row and disables the checkbox. An empty
        // message hides the row and enables the checkbox again, which a recycled holder needs.
        if (err.isNotEmpty()) {
            errorLayout().visibility = View.VISIBLE
            errorText().text = err
            checkBox().isEnabled = false
        } else {
            errorLayout().visibility = View.GONE
            checkBox().isEnabled = true
        }

        itemLayout().setOnClickListener(CouponClickListener(this, wrapper, 0))
        checkBox().setOnClickListener(CouponClickListener(this, wrapper, 1))
    }
}
