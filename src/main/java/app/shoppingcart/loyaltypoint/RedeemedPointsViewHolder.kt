/*
 * Binds the read-only points row, which has no checkbox. For RedeemedPoints it hides the info icon
 * and builds one styled title: the used points in black, followed by the remaining points in a
 * lighter color. For Unavailable it shows the icon and the item's title in the lighter color. The
 * title is rebuilt from an empty SpannableStringBuilder on each bind, so any other type leaves it
 * empty.
 */
package app.shoppingcart.loyaltypoint

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cartres.R
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import loyaltypointdata.LoyaltyPointItem
import textutils.appendStyled
import app.poller.PriceTextFormatter
import app.poller.findView as bindView

internal class RedeemedPointsViewHolder(itemView: View, private val listener: LoyaltyPointListener) : LoyaltyPointBinder {

    private val context = itemView.context
    private val title by itemView.bindView<TextView>(R.id.shoppingcart_loyalty_point_title)
    private val icon by itemView.bindView<ImageView>(R.id.shoppingcart_loyalty_point_description_icon)

    override fun bind(data: LoyaltyPointItem) {
        val stringBuilder = SpannableStringBuilder()
        when (data.type) {
            LoyaltyPointType.RedeemedPoints -> {
                icon.visibility = View.GONE
                val textUsedPoint = context.getString(
                    R.string.shoppingcart_loyalty_point_footer_used_point,
                    PriceTextFormatter.format(data.usedPoints)
                )
                stringBuilder.appendStyled(
                    textUsedPoint,
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.cms_color_black))
                )
                // Wrapped in full-width parentheses and appended straight after the used-points
                // text with no separator.
                val textRemainingPoint = "（${
                    context.getString(
                        R.string.shoppingcart_loyalty_point_footer_remaining_point,
                        PriceTextFormatter.format(data.remainingPoints)
                    )
                }）"
                stringBuilder.appendStyled(
                    textRemainingPoint,
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.cms_color_black_40))
                )
            }
            LoyaltyPointType.Unavailable -> {
                icon.visibility = View.VISIBLE
                stringBuilder.appendStyled(
                    data.title,
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.cms_color_black_40))
                )
            }
            else -> Unit
        }
        title.text = stringBuilder
        // Attached for every type, even when RedeemedPoints has hidden the icon; a tap passes the
        // item's description to listener.onMessage.
        icon.setOnClickListener { listener.onMessage(data.description) }
    }
}
