/*
 * Turns the favorites returned by the favorite list GraphQL query into plain FavoriteData values;
 * fromFavorites returns null for a null list and builds one FavoriteData for each remaining
 * favorite.
 */
package app.favorite.model

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

data class FavoriteData(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val shopId: Int?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
) {
    companion object {

        @JvmStatic
        fun fromFavorites(
            favorites: List<FavoriteListQuery.Favorite?>?
        ): List<FavoriteData>? {
            if (favorites == null) return null

            // Null entries are dropped. Amounts go through their string form, so BigDecimal keeps
            // the printed digits, e.g. a price printing as 19.9 becomes exactly 19.9, and text
            // that is not a number makes the constructor throw; display tag entries that are null
            // or lack the fragment are skipped before DisplayTagGroup.fromBff.
            return favorites.filterNotNull().map { favorite ->
                FavoriteData(
                    salePageId = favorite.salePageId,
                    title = favorite.title,
                    picUrl = favorite.picUrl,
                    suggestPrice = favorite.suggestPrice?.let { BigDecimal(it.toString()) },
                    price = favorite.price?.let { BigDecimal(it.toString()) },
                    shopId = favorite.shopId,
                    priceDisplayType = PriceDisplayType.from(favorite.priceDisplayType),
                    pairsPrice = favorite.pairsPrice?.let { BigDecimal(it.toString()) },
                    pairsPoint = favorite.pairsPoints,
                    displayTags = DisplayTagGroup.fromBff(favorite.displayTags?.mapNotNull { it?.fragments?.displayTag })
                )
            }
        }
    }
}
