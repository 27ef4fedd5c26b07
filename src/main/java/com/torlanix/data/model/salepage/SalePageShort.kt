package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A sale page as the shop's REST lists give it (promotions, recommendations). */
data class SalePageShort(
    @JvmField val SalePageId: Int = 0,
    @JvmField val Title: String? = null,
    @JvmField val PicList: List<String> = emptyList(),
    @JvmField val PicUrl: String? = null,
    @JvmField val IsSoldOut: Boolean = false,
    @JvmField val SellingStartDateTime: TorlanixDate? = null,
    @JvmField val Price: BigDecimal = BigDecimal.ZERO,
    @JvmField val SuggestPrice: BigDecimal? = null,
    @JvmField val SoldOutActionType: String? = null,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int = 0,
    val displayTags: List<DisplayTagGroup>? = null,
)
