/*
 * Binds a shipping coupon's detail rows into a CouponDetailView. The view is reset, then a
 * use-limitation row, a shipping-method row and a fixed use-range row are added, followed by the
 * view's own usage, term and store rows, before buttons and actions are bound. Showing an
 * upper-bound limit needs PriceFormatHelper to be initialised first, or checkNotNull throws.
 */
package app.coupon2

import android.view.View
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import coupon.entry.R
import currencyutil.CurrencyUtils
import formatter.CouponTextFormatter
import price.PriceFormatHelper
import price.PriceFormat
import java.math.BigDecimal
import java.text.DecimalFormat

class CouponDetailBinder(
    private val view: CouponDetailView
) : CouponBinder {

    override fun showDetail(anchorView: View) {

        // Start binding
        view.run {
            // Clearing comes first because each addRow below appends, so rows from an earlier bind
            // would otherwise pile up.
            clearRows()
            prepareRows()

            val formatterShim = CouponTextFormatter(context)

            // [Use Limitation]
            val limitTitle = context.getString(R.string.detail_item_title_limitation)
            val limitText = formatterShim.describe(coupon)
            // Any other discount type, or a missing coupon, yields an empty string, so only the
            // formatter's description is shown.
            val otherLimitText = if (ShippingCouponDiscountType.from(coupon?.discountType) ==
                    ShippingCouponDiscountType.FreeShippingByPercent) {
                val eCouponMaxDiscountLimit = coupon?.eCouponMaxDiscountLimit ?: BigDecimal.ZERO
                // compareTo is used so that a zero with any scale, such as 0.00, also counts as no
                // limit. A null limit falls back to zero.
                if (eCouponMaxDiscountLimit.compareTo(BigDecimal.ZERO) > 0) {
                    // The upper bound is converted with the current rate and shown in the current price format
                    val formatHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val priceFormatter = PriceFormat(
                        CurrencyUtils.getFormatRule(formatHelper.currencySetting.displayCurrency)
                    )
                    val rateHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val currencySetting = rateHelper.currencySetting
                    val exchangeRate = CurrencyUtils.getExchangeRate(currencySetting, currencySetting.displayCurrency)
                    // Example: a limit of 100 with an exchange rate of 0.5 is formatted from 50 in
                    // the display currency's format. A copy of the DecimalFormat does the
                    // formatting, so the shared one is not used directly.
                    val limit = formatterShim.context.getString(
                        R.string.coupon_shipping_coupon_upper_bound_limit,
                        (priceFormatter.decimalFormat.clone() as DecimalFormat)
                            .format(eCouponMaxDiscountLimit.multiply(exchangeRate))
                    )
                    limit
                } else {
                    ""
                }
            } else {
                ""
            }
            // When the extra line exists, the two texts are joined with a newline so they show one
            // under the other.
            view.addRow(
                limitTitle,
                (if (otherLimitText.isNotEmpty()) "$limitText\n$otherLimitText" else limitText)
            )

            // [Shipping Method]
            view.addRow(
                title = context.getString(R.string.coupon_detail_page_shipping_method),
                value = coupon.shippingMethod
            )

            // [Shipping]
            view.apply {
                setShippingVisible(false)
                addRow(
                    title = context.getString(R.string.detail_item_title_use_range),
                    value = context.getString(R.string.coupon_detail_item_content_shipping_coupon_use_range)
                )
                addUsageRows()
                addTermRows()
                addStoreRows()
                updateButtons()
                bindActions(anchorView)
            }
        }
    }
}
