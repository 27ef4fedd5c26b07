/*
 * Base for promotion rows: it exposes a PromotionList through IPromotionListWrapper by forwarding
 * each property to that list. Each subclass still supplies its view type, size and promotion type,
 * so one wrapped list can back rows of different kinds.
 */
package shoppingcart.promotion.item

import adapteritem.AdapterItem
import com.torlanix.data.model.shoppingcart.v4.IPromotionListWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

/**
 * 優惠的 base item
 */
abstract class PromotionItemBase(val promotionList: PromotionList) : AdapterItem,
    IPromotionListWrapper {

    /**
     * These getters read the list on each access, so the values follow the wrapped list rather
     * than a snapshot taken at construction.
     */
    override val promotionId: Int?
        get() = promotionList.promotionId

    override val calculateTypeDef: String?
        get() = promotionList.calculateTypeDef

    override val promotionTypeTitle: String?
        get() = promotionList.promotionTypeTitle

    override val title: String?
        get() = promotionList.title

    override val promotionConditionTitle: String?
        get() = promotionList.promotionConditionTitle

    override val promotionDiscountTitle: String?
        get() = promotionList.promotionDiscountTitle

    override val payShippingTargetTypeDef: String?
        get() = promotionList.payShippingTargetTypeDef

    override val enabledDetailRedirect: Boolean?
        get() = promotionList.enabledDetailRedirect

    override val isPromotionMatchCondition: Boolean?
        get() = promotionList.isPromotionMatchCondition

    override val isRegisterPromotionShow: Boolean?
        get() = promotionList.isRegisterPromotionShow

    override val canUseECoupon: Boolean?
        get() = promotionList.canUseECoupon

    /**
     * Subclasses answer with either a constructor argument or a fixed value.
     */
    abstract fun getPromotionType(): PromotionTypeDef
}
