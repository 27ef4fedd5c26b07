/*
 * Checks CouponFilter's static rules for the usage period, the coupon kind, and the remaining
 * usage. item() builds PhpCouponItem values by formatting epoch milliseconds into date strings
 * with a single pattern. ServerTime is a singleton, so the offset changed in the test is reset to
 * 0 afterwards.
 */
package coupon.entry

import app.core.ServerTime
import com.torlanix.data.model.php.PhpCouponItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CouponFilterTest {
    /**
     * The pattern uses the default locale, so these strings are read back in the same locale the
     * test runs under.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Dates default to epoch 0 and limits default to 0, which suits the checks that look only at
     * kind.
     */
    private fun item(kind: String, start: Long = 0, end: Long = 0, count: Int = 0, used: Int = 0) = PhpCouponItem().apply {
        start_date = format.format(start)
        end_date = format.format(end)
        coupon = PhpCouponItem.Coupon().also { it.kind = kind; it.count_limit = count; it.usage_limit = used }
    }

    @After
    fun resetClock() {
        ServerTime.getInstance().offsetMillis = 0
    }

    @Test
    fun couponRules() {
        val now = ServerTime.getInstance().currentTimeMillis()
        // periods are judged on the server's clock, both ends included
        assertTrue(CouponFilter.isWithinPeriod(now - 1000, now + 60_000))
        // An offset of 120000 ms moves the server clock two minutes ahead, so an end of now +
        // 60000 is already 60 seconds past.
        ServerTime.getInstance().offsetMillis = 120_000
        assertFalse(CouponFilter.isWithinPeriod(now - 1000, now + 60_000))
        ServerTime.getInstance().offsetMillis = 0

        // the server's date texts
        assertTrue(CouponFilter.isInUsePeriod(item("normal", now - 3_600_000, now + 3_600_000)))
        assertFalse(CouponFilter.isInUsePeriod(item("normal", now + 3_600_000, now + 7_200_000)))
        // An end date that cannot be parsed counts as outside the period rather than throwing.
        assertFalse(CouponFilter.isInUsePeriod(item("normal").apply { end_date = "soon" }))

        // kinds compare whatever their case
        val list = arrayListOf(item("Birthday"), item("AppFirstDownload"), item("appfirstdownload"))
        // Both later items match when case is ignored, and the first match in list order is the
        // one returned.
        assertEquals(list[1], CouponFilter.findFirstAppFirstDownload(list))
        assertTrue(CouponFilter.isSpecialCoupon(list[0]))
        assertFalse(CouponFilter.isSpecialCoupon(list[1]))

        // A count limit of 5 with 4 used leaves one use; 5 of 5 used leaves none.
        assertTrue(CouponFilter.hasRemainingUsage(item("vip", count = 5, used = 4)))
        assertFalse(CouponFilter.hasRemainingUsage(item("vip", count = 5, used = 5)))
    }
}
