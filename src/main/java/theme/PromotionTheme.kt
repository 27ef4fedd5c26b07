package theme

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** The colour a promotion page takes by the kind of promotion: discounts red, gifts green. */
enum class PromotionTheme(val color: Int) {
    Discount(0xFFD0312D.toInt()), Gift(0xFF2E7D32.toInt());

    companion object {
        /** The theme of the promotion type [type] (a [PromotionEngineTypeEnum] name); null for an unknown one. */
        fun from(type: String?): PromotionTheme? {
            val kind = PromotionEngineTypeEnum.from(type) ?: return null
            return if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(kind)) Gift else Discount
        }
    }
}
