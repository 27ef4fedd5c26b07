package app.list

import coupon.filter.model.CouponFilterOption

/**
 * Helper for FilterChip click callbacks with data capture.
 */
class ItemClickHandler(
    private val controller: ListScreenState<*, CouponFilterOption>,
    private val items: List<CouponFilterOption>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The item is looked up on every click, so an index outside items throws.
        controller.selectItem(items[index])
    }
}
