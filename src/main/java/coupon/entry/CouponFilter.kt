/*
 * Checks coupons against server time and kind strings: whether a span or a coupon's parsed dates
 * cover the current server time, which normalized kinds count as special, and whether uses remain.
 * Kind matching runs through KindNormalizer, mostly via the replaceable kindChecker. No other
 * state is kept, so the calls need no particular order.
 */
package coupon.entry

import android.content.res.Resources
import app.core.ServerTime
import app.core.getAppResources
import app.coupondata.CouponInfo
import app.couponapi.CouponFilterContract
import app.poller.KindNormalizer
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

// Rules on coupon kinds, usage limits and usage periods.
object CouponFilter : CouponFilterContract {
    var kindChecker = CouponKindChecker()

    override fun findFirstAppFirstDownloadCoupon(list: List<CouponInfo>?): CouponInfo? = list
        ?.firstOrNull { kindChecker.isAppFirstDownloadKind(it.kind) }

    /**
     * Both bounds are inclusive: with start 100, end 200 and server time 200 the result is true,
     * while at 201 it is false.
     */
    override fun isWithinPeriod(startTime: Long, endTime: Long): Boolean {
        val now = ServerTime.getInstance().currentTimeMillis()
        return startTime <= now && now <= endTime
    }

    /**
     * Both dates are parsed with the same resource pattern and the default locale. A null parse
     * result, a ParseException or a span that excludes the current server time each give false.
     */
    override fun isInUsePeriod(item: PhpCouponItem): Boolean {
        try {
            val now = ServerTime.getInstance().currentTimeMillis()
            val resources: Resources = getAppResources()
            val startFormat = resources.getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss)
            val startTime = SimpleDateFormat(startFormat, Locale.getDefault()).parse(item.start_date)?.time
            val endFormat = getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss)
            val endTime = SimpleDateFormat(endFormat, Locale.getDefault()).parse(item.end_date)?.time
            if (startTime != null && endTime != null && startTime <= now && now <= endTime) {
                return true
            }
        } catch (e: ParseException) {
            e.stackTrace
        }
        return false
    }

    override fun findFirstAppFirstDownload(couponList: ArrayList<PhpCouponItem>?): PhpCouponItem? = couponList
        ?.firstOrNull { kindChecker.isAppFirstDownloadKind(it.coupon.kind) }

    fun isSpecialCoupon(item: PhpCouponItem): Boolean {
        val coupon = item.coupon ?: return false
        val normalizedKind = KindNormalizer.normalize(coupon.kind)
        return normalizedKind == "opencard" ||
            normalizedKind == "birthday" ||
            normalizedKind == "vip" ||
            normalizedKind == "locationwizard"
    }

    fun isAppFirstDownload(kind: String): Boolean = kindChecker.isAppFirstDownloadKind(kind)

    /**
     * True only while count_limit exceeds usage_limit: 3 and 2 gives true, while 3 and 3 gives
     * false.
     */
    fun hasRemainingUsage(item: PhpCouponItem): Boolean {
        return item.coupon.count_limit > item.coupon.usage_limit
    }
}
