/*
 * Binds the redeem-all and input rows of the cart's loyalty-point section into hand-built layouts
 * and records what each holder reports to its LoyaltyPointListener. The redeem-all holder shows
 * the deduction as a negative formatted amount whose colour follows the checkbox. It reports only
 * the user's toggles through onPointsChanged. The input holder shows the currency symbol, the
 * current amount and the usable points, and hands its item to onRedeem when tapped.
 */
package app.shoppingcart.loyaltypoint

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cartres.R
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import locale.InstanceConfig
import loyaltypointdata.LoyaltyPointItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import price.PriceFormatHelper
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class RedeemPointsRowsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each onPointsChanged call is stored whole as (isChecked, usablePoints, redeemPoints), so a
     * test can compare the exact sequence of calls.
     */
    private val changes = ArrayList<Triple<Boolean, BigDecimal, BigDecimal>>()
    private val redeems = ArrayList<LoyaltyPointItem>()
    private val listener = object : LoyaltyPointListener {
        override fun onMessage(message: String) = Unit
        override fun onRedeem(item: LoyaltyPointItem) { redeems.add(item) }
        override fun onPointsChanged(isChecked: Boolean, usablePoints: BigDecimal, redeemPoints: BigDecimal) {
            changes.add(Triple(isChecked, usablePoints, redeemPoints))
        }
    }

    /**
     * Builds a row with one child per id, in the given order: the footer id gets a
     * TextIconCheckBox, the description icon id an ImageView and any other id a TextView, so each
     * holder finds the view type it expects under each id.
     */
    private fun row(vararg ids: Int) = LinearLayout(context).apply {
        ids.forEach { id ->
            addView(
                when (id) {
                    R.id.shoppingcart_loyalty_point_footer_checkbox -> TextIconCheckBox(context)
                    R.id.shoppingcart_loyalty_point_description_icon -> ImageView(context)
                    else -> TextView(context)
                }.also { it.id = id }
            )
        }
    }

    @Test
    fun redeemAllShowsTheDeductionAndReportsTheUsersToggle() {
        // PriceFormatHelper is held in a shared static instance; it is created here only when none
        // exists yet, so a formatter made earlier is reused.
        if (PriceFormatHelper.instance == null) PriceFormatHelper.instance = PriceFormatHelper(InstanceConfig(context))
        val view = row(
            R.id.shoppingcart_loyalty_point_title, R.id.shoppingcart_loyalty_point_description_icon,
            R.id.shoppingcart_loyalty_price_text, R.id.shoppingcart_loyalty_point_footer_checkbox
        )
        val item = LoyaltyPointItem(
            LoyaltyPointType.RedeemAllPoints, title = "全部折抵", usablePoints = BigDecimal(1500), redeemPoints = BigDecimal(1500), isChecked = true
        )
        RedeemAllPointsViewHolder(view, listener).bind(item)

        val price = view.findViewById<TextView>(R.id.shoppingcart_loyalty_price_text)
        // The redeem amount of 1500 is shown with a grouping separator and a leading minus, giving
        // -1,500.
        assertEquals("-1,500", price.text.toString())
        assertEquals(context.getColor(R.color.cms_color_black), price.currentTextColor)
        // binding sets the box without reporting a change; the user's tap is reported
        assertEquals(0, changes.size)
        view.findViewById<TextIconCheckBox>(R.id.shoppingcart_loyalty_point_footer_checkbox).performClick()
        // The tap flips the box from checked to unchecked, so the one reported call carries false
        // with the item's usable and redeem points of 1500.
        assertEquals(listOf(Triple(false, BigDecimal(1500), BigDecimal(1500))), changes)
        // With the box unchecked the amount switches from cms_color_black to cms_color_black_40.
        assertEquals(context.getColor(R.color.cms_color_black_40), price.currentTextColor)
    }

    @Test
    fun inputRowShowsTheAmountAndAsksForANewOne() {
        val view = row(
            R.id.shoppingcart_loyalty_point_title, R.id.shoppingcart_loyalty_point_input,
            R.id.shoppingcart_loyalty_point_currency_text, R.id.shoppingcart_loyalty_point_footer_checkbox
        )
        val item = LoyaltyPointItem(LoyaltyPointType.InputPoints, usablePoints = BigDecimal(2000), redeemPoints = BigDecimal(300))
        InputPointsViewHolder(view, listener).bind(item)

        // The currency text is the formatter's symbol with a minus in front, matching the
        // deduction shown beside it.
        assertEquals("-" + PriceFormatHelper.symbol(), view.findViewById<TextView>(R.id.shoppingcart_loyalty_point_currency_text).text.toString())
        assertEquals("300", view.findViewById<TextView>(R.id.shoppingcart_loyalty_point_input).text.toString())
        // The usable points of 2000 are formatted as 2,000 and put into the usable-point string
        // resource as the title.
        assertEquals(
            context.getString(R.string.shoppingcart_loyalty_point_footer_usable_point, "2,000"),
            view.findViewById<TextView>(R.id.shoppingcart_loyalty_point_title).text.toString()
        )
        view.findViewById<TextView>(R.id.shoppingcart_loyalty_point_input).performClick()
        // The tap passes the same bound item to onRedeem, and nothing is reported through
        // onPointsChanged.
        assertEquals(listOf(item), redeems)
    }
}
