/*
 * Shows a loyalty-point row where the user types a redeem amount and toggles whether to use it.
 * bind fills the texts and the checkbox from a LoyaltyPointItem. Toggles go through
 * LoyaltyPointCheckListener, which reports to listener.onPointsChanged and recolors the amount via
 * updateTextColor, and tapping the amount hands the item to listener.onRedeem.
 */
package app.shoppingcart.loyaltypoint

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cartres.R
import com.torlanix.base.views.custom.TextIconCheckBox
import loyaltypointdata.LoyaltyPointItem
import price.PriceFormatHelper
import app.poller.PriceTextFormatter
import app.poller.findView as bindView

internal class InputPointsViewHolder(itemView: View, val listener: LoyaltyPointListener) : LoyaltyPointBinder {

    private val context = itemView.context
    private val title by itemView.bindView<TextView>(R.id.shoppingcart_loyalty_point_title)
    private val input by itemView.bindView<TextView>(R.id.shoppingcart_loyalty_point_input)
    private val currency by itemView.bindView<TextView>(R.id.shoppingcart_loyalty_point_currency_text)
    private val checkBox by itemView.bindView<TextIconCheckBox>(R.id.shoppingcart_loyalty_point_footer_checkbox)

    @SuppressLint("SetTextI18n")
    override fun bind(data: LoyaltyPointItem) {
        // Detached before isChecked is set from the data, so that restoring state on a rebind does
        // not fire onPointsChanged; a fresh listener bound to this item is attached only at the
        // end.
        checkBox.setOnCheckedChangeListener(null)

        currency.text = "-${PriceFormatHelper.symbol()}"
        input.text = PriceFormatHelper.format(data.redeemPoints).toString()
        title.text = context.getString(
            R.string.shoppingcart_loyalty_point_footer_usable_point, PriceTextFormatter.format(data.usablePoints)
        )
        checkBox.isChecked = data.isChecked
        updateTextColor(data.isChecked)
        checkBox.setOnCheckedChangeListener(LoyaltyPointCheckListener(this, data))
        input.setOnClickListener { listener.onRedeem(data) }
    }

    /**
     * Also called from LoyaltyPointCheckListener after a toggle, so the amount color follows the
     * checkbox without a rebind: black when checked, cms_color_black_40 when not.
     */
    fun updateTextColor(isChecked: Boolean) {
        if (isChecked) {
            input.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black))
        } else {
            input.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
        }
    }
}
