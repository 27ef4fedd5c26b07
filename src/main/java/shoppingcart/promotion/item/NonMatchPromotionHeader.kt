/*
 * Header row with no data, view type 11 and zero pixel size, bound by NonMatchPromotionViewHolder.
 */
package shoppingcart.promotion.item

import adapteritem.AdapterItem

/**
 * 未符合優惠 - Title
 */
class NonMatchPromotionHeader : AdapterItem {

    override fun getViewType() = 11

    override fun getSizePx() = 0
}
