package app.shoppingcart.loyaltypoint

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cartres.R
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import currencyutils.exchangeRate
import currencyutils.toCurrencyType
import loyaltypointdata.LoyaltyPointItem
import priceformat.PriceFormat
import priceformat.PriceFormatHelper
import app.poller.findView as bindView
import java.math.BigDecimal
import java.text.DecimalFormat

internal class RedeemAllPointsViewHolder(
    itemView: View, val listener: LoyaltyPointListener
) : LoyaltyPointBinder {

    private val context: Context = itemView.context
    private val titleView by itemView.bindView<TextView>(R.id.shoppingcart_loyalty_point_title)
    private val icon by itemView.bindView<ImageView>(R.id.shoppingcart_loyalty_point_description_icon)
    private val priceText by itemView.bindView<TextView>(R.id.shoppingcart_loyalty_price_text)
    private val checkBox by itemView.bindView<TextIconCheckBox>(R.id.shoppingcart_loyalty_point_footer_checkbox)

    override fun bind(data: LoyaltyPointItem) {
        // Detached before isChecked is set below, so rebinding a recycled row does not report a
        // change the user never made.
        checkBox.setOnCheckedChangeListener(null)
        when (data.type) {
            LoyaltyPointType.RedeemAllPoints -> {
                icon.visibility = View.VISIBLE
                titleView.text = data.title
                val priceView = priceText
                val redeemPoints = data.redeemPoints
                // Throws IllegalStateException if PriceFormatHelper has not been initialised.
                val priceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }
                val priceFormat = PriceFormat(toCurrencyType(priceFormatHelper.settings.currencyCode()))
                // A null redeem amount shows as zero.
                val points = redeemPoints ?: BigDecimal.ZERO
                val settings = checkNotNull(PriceFormatHelper.instance) {
                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                }.settings
                // The shown amount is points times this rate. abs().negate() keeps it negative
                // whatever the stored sign, e.g. 150 or -150 at rate 1 both give -150.
                val rate = exchangeRate(settings, settings.currencyCode())
                // 折抵金額以負值顯示
                priceView.text = (priceFormat.decimalFormat.clone() as DecimalFormat)
                    .format(points.abs().negate().multiply(rate))
                checkBox.isChecked = data.isChecked
                updateTextColor(data.isChecked)
            }
            else -> Unit
        }
        // Set for every item type, including types the when skips.
        icon.setOnClickListener { listener.onMessage(data.description) }
        // Attached last, so only taps after binding reach the listener.
        checkBox.setOnCheckedChangeListener(LoyaltyPointCheckListener(this, data))
    }

    @Suppress("SameParameterValue")
    fun updateTextColor(isChecked: Boolean) {
        if (isChecked) {
            priceText.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black))
        } else {
            priceText.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
        }
    }
}
