/*
 * Pairs an item's data with how many grid spans it occupies.
 */
package coupon.product

interface SpannedItem<T> {
    val spanSize: Int
    val itemData: T
}
