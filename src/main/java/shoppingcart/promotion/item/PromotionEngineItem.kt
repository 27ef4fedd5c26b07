/*
 * Promotion-engine row of view type 21 whose promotion type is fixed to PromotionEngine, unlike
 * the matched and unmatched items, which take it from the caller.
 */
package shoppingcart.promotion.item

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * 優惠引擎的 item
 */
class PromotionEngineItem(promotionList: PromotionList) : PromotionItemBase(promotionList) {

    private val promotionType = PromotionTypeDef.PromotionEngine

    override fun getViewType() = 21

    override fun getSizePx() = 0

    override fun getPromotionType(): PromotionTypeDef = promotionType
}
