package com.torlanix.data.model.shoppingcart.v4

/** The fields of a cart promotion, read by the promotion list rows. */
interface IPromotionListWrapper {
    val promotionId: Int?
    val calculateTypeDef: String?
    val promotionTypeTitle: String?
    val title: String?
    val promotionConditionTitle: String?
    val promotionDiscountTitle: String?
    val payShippingTargetTypeDef: String?
    val enabledDetailRedirect: Boolean?
    val isPromotionMatchCondition: Boolean?
    val isRegisterPromotionShow: Boolean?
    val canUseECoupon: Boolean?
}
