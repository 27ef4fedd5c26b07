/*
 * Holds one product's listing data for display. Defaults let partly filled instances be created
 * directly. The secondary constructor maps a BFF GraphQL sale page fragment into it, replacing
 * each missing scalar with a neutral default. Only talmeRia can be changed after construction.
 */
package app.salepage

import app.gson.Timestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.talmeria.TalmeRia
import java.math.BigDecimal
import com.torlanix.graphql.api.fragment.SalePage as BffSalePage

/**
 * 用於介接 BFF GraphQL API 的商品資料
 */
data class SalePage(
    val salePageId: Int = 0,
    val title: String?,
    val price: BigDecimal = BigDecimal.ZERO,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String? = null,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isSoldOut: Boolean = false,
    val isComingSoon: Boolean = false,
    val sellingStartDateTime: Timestamp = Timestamp(0),
    val soldOutActionType: String? = "",
    /**
     * null 代表 bff 沒有提供庫存資訊，與 sellingQty = 0 不同
     */
    val sellingQty: Int? = 0,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = listOf(),
    var talmeRia: TalmeRia? = null,
) {

    /**
     * Each nullable BFF price, suggested price or pairs price becomes a BigDecimal built from its
     * string form, so a value that prints as 12.5 becomes BigDecimal 12.5. A null in any of these
     * becomes zero. Missing flags become false, and a missing id or pairsPoints becomes 0. A null
     * picList becomes an empty list, and a null start time becomes Timestamp(0). sellingQty is
     * copied as is, so null stays distinct from 0. Display tag entries without a fragment are
     * dropped before conversion.
     */
    constructor(bffSalePage: BffSalePage) : this(
        salePageId = bffSalePage.salePageId ?: 0,
        title = bffSalePage.title,
        price = bffSalePage.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
        isDynamicPic = bffSalePage.isDynamicPic ?: false,
        dynamicPicUrl = bffSalePage.dynamicPicUrl,
        picList = bffSalePage.picList?.toList() ?: listOf(),
        picUrl = bffSalePage.picUrl,
        suggestPrice = bffSalePage.suggestPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
        isSoldOut = bffSalePage.isSoldOut ?: false,
        isComingSoon = bffSalePage.isComingSoon ?: false,
        sellingStartDateTime = bffSalePage.sellingStartDateTime ?: Timestamp(0),
        soldOutActionType = bffSalePage.soldOutActionType ?: "",
        sellingQty = bffSalePage.sellingQty,
        priceDisplayType = PriceDisplayType.from(bffSalePage.priceDisplayType),
        pairsPrice = bffSalePage.pairsPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
        pairsPoint = bffSalePage.pairsPoints ?: 0,
        displayTags = DisplayTagGroup.fromBff(bffSalePage.displayTags?.mapNotNull { it?.fragments?.displayTag }),
        talmeRia = TalmeRia.fromBff(bffSalePage.talmeRia)
    )
}
