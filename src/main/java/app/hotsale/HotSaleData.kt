/*
 * Holds one hot sale ranking entry as app-side values and converts the GraphQL ranking list into
 * these entries. The nested mapper walks the query list once, keeping its order and size. It
 * copies ids, titles and pictures as they are, turns amounts into BigDecimal and resolves the
 * price display type through PriceDisplayType.from. It also gathers display tag fragments into a
 * DisplayTagGroup list.
 */
package app.hotsale

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import java.math.BigDecimal

data class HotSaleData(
    val salePageId: Int?,
    val salePageTitle: String?,
    @JvmField val picUrl: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
) {

    /**
     * Maps hot sale ranking query results to [HotSaleData].
     */
    object HotSaleDataMapper {
        @JvmStatic
        fun toHotSaleDataList(hotSaleList: List<HotSaleRankingListQuery.HotSaleRankingList>): List<HotSaleData> {
            return hotSaleList.map {
                // Each amount is built from its string form, and a null amount stays null. Null
                // tag entries and entries without a fragment are dropped. When displayTags itself
                // is null, the trailing let still runs, so fromBff receives null.
                HotSaleData(
                    salePageId = it.salePageId,
                    salePageTitle = it.salePageTitle,
                    picUrl = it.picUrl,
                    price = it.price?.let { price -> BigDecimal(price.toString()) },
                    suggestPrice = it.suggestPrice?.let { suggestPrice -> BigDecimal(suggestPrice.toString()) },
                    priceDisplayType = PriceDisplayType.from(it.priceDisplayType),
                    pairsPrice = it.pairsPrice?.let { pairsPrice -> BigDecimal(pairsPrice.toString()) },
                    pairsPoint = it.pairsPoints,
                    displayTags = it.displayTags?.mapNotNull { displayTag ->
                        displayTag?.fragments?.displayTag
                    }.let { displayTagFragments ->
                        DisplayTagGroup.fromBff(displayTagFragments)
                    }
                )
            }
        }
    }
}
