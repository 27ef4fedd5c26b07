/*
 * Header row with no data, view type 10 and zero pixel size, bound by MatchPromotionViewHolder.
 */
package shoppingcart.promotion.item

import adapteritem.AdapterItem

/**
 * 已符合優惠 - Title
 */
class MatchPromotionHeader : AdapterItem {

    override fun getViewType() = 10

    override fun getSizePx() = 0
}
