package app.coupon.usecase

import app.webapi.CouponApiClient
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import coupon.filter.model.CouponFilterOption
import coupon.filter.model.CouponListQuery2

/** The filter chips as shown ([options], the chosen ones selected) and the query they make. */
data class CouponSortResult(val options: List<CouponFilterOption>, val query: CouponListQuery2)

/** Marks the chips a query asks for, and turns a tapped chip into the next query. */
class SortCouponUseCase {
    fun applySort(options: List<CouponFilterOption>, query: CouponListQuery2): CouponSortResult =
        CouponSortResult(options.map { it.withSelected(it.matches(query)) }, query)

    /** A chosen chip tapped again goes back to its kind's default; any other chip sets its kind. */
    fun selectOption(options: List<CouponFilterOption>, query: CouponListQuery2, option: CouponFilterOption): CouponSortResult {
        val default = CouponListQuery2.DEFAULT
        val chosen = option.matches(query)
        val next = when (option) {
            is CouponFilterOption.ChannelOption -> query.copy(channel = if (chosen) default.channel else option.channel)
            is CouponFilterOption.AmountOption -> query.copy(amount = if (chosen) default.amount else option.amount)
            is CouponFilterOption.SortOption -> query.copy(sort = if (chosen) default.sort else option.sort)
            is CouponFilterOption.TypeOption ->
                if (chosen) query.copy(type = default.type, amount = default.amount) else query.copy(type = option.type, amount = option.amount)
        }
        return applySort(options, next)
    }
}

/** The shop's filter ([setting]), whether it offers any ([menuOpen]), and its chips for a query. */
data class CouponFilterResult(val menuOpen: Boolean, val setting: CouponFilterSetting, val options: List<CouponFilterOption>)

/** Loads the shop's coupon filter setting. */
class FilterCouponUseCase(private val shopId: Int) {
    suspend fun filter(query: CouponListQuery2): CouponFilterResult {
        val setting = CouponApiClient.getCouponFilterSettings(shopId).data ?: CouponFilterSetting.empty
        val options = setting.groups.flatMap { it.options }
        return CouponFilterResult(setting.groups.isNotEmpty(), setting, SortCouponUseCase().applySort(options, query).options)
    }
}
