package com.torlanix.data.model.shoppingcart.v4

/** One promotion of the cart, as the cart API returns it. */
data class PromotionList(
    override val promotionId: Int? = null,
    override val calculateTypeDef: String? = null,
    override val promotionTypeTitle: String? = null,
    override val title: String? = null,
    override val promotionConditionTitle: String? = null,
    override val promotionDiscountTitle: String? = null,
    override val payShippingTargetTypeDef: String? = null,
    override val enabledDetailRedirect: Boolean? = null,
    override val isPromotionMatchCondition: Boolean? = null,
    override val isRegisterPromotionShow: Boolean? = null,
    override val canUseECoupon: Boolean? = null
) : IPromotionListWrapper
