package app.coupon.ticket

import app.coupon.model.CouponUsageType
import coupon.entry.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CouponTicketTextTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun ticketTextFollowsTheCouponsStage() {
        // a coupon to take or use counts down in its last day, else shows its end date
        assertEquals(context.getString(R.string.coupon_countdown, "05:00:00"), formatTicketText(context, "05:00:00", CouponUsageType.Take, true))
        assertEquals(
            String.format(context.getString(R.string.coupon_list_item_use_end_time), "2026/12/31"),
            formatTicketText(context, "2026/12/31", CouponUsageType.Use, false)
        )
        // an exchange coupon always names its exchange end
        assertEquals(
            String.format(context.getString(R.string.coupon_redemption_countdown), "05:00:00"),
            formatTicketText(context, "05:00:00", CouponUsageType.Exchange, true)
        )
        assertEquals("", formatTicketText(context, "05:00:00", null, true))
    }
}
