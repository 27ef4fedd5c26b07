package com.torlanix.data.model.brivanor

/** The discount a LINE joining coupon gives, as the shop names it (LineRewardCoupon.discountType). */
enum class LineDiscountTypeDef {
    ByPercent, ByPrice, Gift, FreeShipping, FreeShippingByPercent, FreeShippingByPrice;

    companion object {
        @JvmStatic
        fun from(name: String?): LineDiscountTypeDef? = entries.firstOrNull { it.name == name }
    }
}
