package app.list

import filters.CouponFilterOption

/**
 * Helper for FilterChip click callbacks with data capture.
 */
class ItemClickHandler(
    private val controller: ListScreenState,
    private val items: List<CouponFilterOption>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The item is looked up on every click, so an index outside items throws.
        controller.selectItem(items[index])
    }
}
