/*
 * Turns the currently selected filter options into a coupon list query and hands it to the view
 * model's filter callback when the apply action runs. It walks every option of every group in
 * viewModel.groups, and each selected option overwrites the local field it matches. Fields with no
 * selected option keep the defaults set below. Nothing is read or sent when filterCallback is
 * null.
 */
package coupon.filter.compose

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.filter.model.CouponFilterOption
import coupon.filter.model.CouponListQuery2
import coupon.filter.viewmodel.CouponFilterViewModel

internal class ApplyFilterHandler(
    private val viewModel: CouponFilterViewModel,
) : () -> Unit {

    override fun invoke() {
        val filterCallback = viewModel.filterCallback
        // Without a callback there is nowhere to deliver the query, so the groups are not even
        // scanned.
        if (filterCallback != null) {
            var couponType = CouponType.All
            var couponAmount = 0L
            var couponChannel = CouponChannel.All
            // shopId is never reassigned below, so every query built here carries 0.
            var shopId = 0L
            var couponSort: CouponSort = CouponSort.UsingCloseToFar

            // Later selections win: if two selected options set the same field, the one met last
            // in group and option order is kept.
            viewModel.groups.value.forEach { group ->
                group.options.forEach { option ->
                    if (option.isSelected) {
                        when (option) {
                            is CouponFilterOption.ChannelOption -> couponChannel = option.channel
                            is CouponFilterOption.AmountOption -> couponAmount = option.amount
                            is CouponFilterOption.SortOption -> couponSort = option.sort
                            is CouponFilterOption.TypeOption -> {
                                couponType = option.type
                                // A type option also sets the amount, replacing any amount option
                                // met earlier; an amount option met after it replaces it in turn.
                                couponAmount = option.amount
                            }
                            else -> { /* intentionally left blank */
                            }
                        }
                    }
                }
            }
            val query = CouponListQuery2(
                type = couponType,
                amount = couponAmount,
                channel = couponChannel,
                shopId = shopId,
                sort = couponSort,
            )
            filterCallback.onApply(query)
        }
    }
}
