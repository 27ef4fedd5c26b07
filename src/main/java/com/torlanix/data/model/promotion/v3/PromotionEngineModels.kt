package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** A gift a promotion gives once [reachPrice] or [reachPiece] is reached. */
data class PromotionEngineDetailGiftRule(
    val promotionTag: String? = null,
    val reachPrice: BigDecimal? = null,
    val reachPiece: Int = 0,
    val qty: Int = 0,
    val picUrl: String? = null,
    val isMultiplePic: Boolean? = null,
)

/** A page of a promotion's sale pages (of one tag group). */
data class PromotionEngineSalePageList(val returnCode: String?, val data: PromotionEngineSalePageListData)

data class PromotionEngineSalePageListData(val totalCount: Int, val salePageList: List<PromotionEngineSalePage>)

/** A sale page of a promotion, as its card (promote.PromoteSalePageView) shows it; [rank] 1 to 9 shows a rank badge. */
data class PromotionEngineSalePage(
    val salePageId: Int = 0,
    val title: String = "",
    val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("picUrl") val salePageImageUrl: String = "",
    val suggestPrice: BigDecimal? = null,
    val isSoldOut: Boolean = false,
    val soldOutActionType: String? = null,
    val rank: Int = 0,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int? = null,
    val displayTags: List<DisplayTagGroup>? = null,
)

/** The promotion page's sale page under the name its card takes. */
typealias SalePage = PromotionEngineSalePage

/** The kinds of promotion the engine runs. */
enum class PromotionEngineTypeEnum {
    DiscountReachPiece, DiscountReachPrice, DiscountReachGroupsPiece, MonetaryThreshold, AmountThreshold;

    companion object {
        /** The kind named [type], or null for none or an unknown one. */
        fun from(type: String?): PromotionEngineTypeEnum? = values().firstOrNull { it.name == type }

        /** Whether the promotion gives gifts: those reached by an amount or a number of pieces. */
        fun isPromotionEnginFreeGift(type: PromotionEngineTypeEnum?): Boolean = type == MonetaryThreshold || type == AmountThreshold
    }
}

/** Whether the member's card matches a promotion's user scopes (API0001, with the card), or not. */
data class PromotionEngineMatchedUserScopes(val returnCode: String?, val data: MatchedUserScope?)

data class MatchedUserScope(val memberCardId: Long?)
