/*
 * Unmatched-promotion row of view type 14 and zero size over a PromotionList; its promotion type
 * is given by the caller rather than read from the list.
 */
package shoppingcart.promotion.item

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * 未符合優惠
 */
class NonMatchPromotionItem(promotionList: PromotionList, private val promotionType: PromotionTypeDef) :
    PromotionItemBase(promotionList) {

    override fun getViewType() = 14

    override fun getSizePx() = 0

    override fun getPromotionType(): PromotionTypeDef = promotionType

}
