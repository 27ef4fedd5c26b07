/*
 * Binds one RedeemedPointsViewHolder to a row holding a title and an info icon twice, first with a
 * redeemed item and then with an unavailable one. Each bind rewrites the title and the icon's
 * visibility.
 */
package app.shoppingcart.loyaltypoint

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cartres.R
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import loyaltypointdata.LoyaltyPointItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class RedeemedPointsViewHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val messages = ArrayList<String>()
    private val listener = object : LoyaltyPointListener {
        override fun onMessage(message: String) { messages.add(message) }
        override fun onRedeem(item: LoyaltyPointItem) = Unit
        override fun onPointsChanged(isChecked: Boolean, usablePoints: BigDecimal, redeemPoints: BigDecimal) = Unit
    }
    private val title = TextView(context).apply { id = R.id.shoppingcart_loyalty_point_title }
    private val icon = ImageView(context).apply { id = R.id.shoppingcart_loyalty_point_description_icon }
    /**
     * One row is reused for both binds, so the second bind has to undo the first: the icon that is
     * GONE for the redeemed item must be VISIBLE again for the unavailable one.
     */
    private val row = LinearLayout(context).apply { addView(title); addView(icon) }

    @Test
    fun redeemedRowShowsUsedAndRemainingPointsAndAnUnavailableRowItsTitle() {
        val holder = RedeemedPointsViewHolder(row, listener)

        holder.bind(LoyaltyPointItem(LoyaltyPointType.RedeemedPoints, usedPoints = BigDecimal(1200), remainingPoints = BigDecimal(300)))
        // The redeemed title joins the used-point string and the remaining-point string, the
        // latter in full-width parentheses; 1200 is formatted as 1,200 and 300 stays 300.
        assertEquals(
            context.getString(R.string.shoppingcart_loyalty_point_footer_used_point, "1,200") +
                "（" + context.getString(R.string.shoppingcart_loyalty_point_footer_remaining_point, "300") + "）",
            title.text.toString()
        )
        assertEquals(View.GONE, icon.visibility)

        holder.bind(LoyaltyPointItem(LoyaltyPointType.Unavailable, title = "點數不足", description = "滿千可折抵"))
        assertEquals("點數不足", title.text.toString())
        assertEquals(View.VISIBLE, icon.visibility)
        // The icon click forwards the unavailable item's description through onMessage, so
        // messages holds exactly that one text.
        icon.performClick()
        assertEquals(listOf("滿千可折抵"), messages)
    }
}
