/*
 * Gson models of a coupon's products answer. ECouponProductListReturnCode wraps the return code,
 * message and one ECouponProductList page. In that page, totalCount counts every matching product,
 * while productList holds only this page's Product rows, so paging goes by totalCount and not by
 * the list's size. Every field is read by its @SerializedName key.
 */
package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** One page of the products a coupon applies to, with how many there are in all. */
data class ECouponProductList(
    @SerializedName("TotalCount") val totalCount: Int = 0,
    @SerializedName("ProductList") val productList: List<Product>? = null,
) {
    /**
     * When a key is missing, price and suggestPrice read as zero, while pairsPrice and pairsPoints
     * stay null. displayTags are the groups that DisplayTagUtils.getProductBadgeImageUrl scans for
     * the first non-blank badge picture, giving "" when there is none.
     */
    data class Product(
        @SerializedName("SalePageId") val salePageId: Int = 0,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("Price") val price: BigDecimal = BigDecimal.ZERO,
        @SerializedName("PicList") val picList: List<String?>? = null,
        @SerializedName("PicUrl") val picUrl: String? = null,
        @SerializedName("SuggestPrice") val suggestPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("IsSoldOut") val isSoldOut: Boolean = false,
        @SerializedName("SoldOutActionType") val soldOutActionType: String? = null,
        @SerializedName("PriceDisplayType") val priceDisplayType: PriceDisplayType? = null,
        @SerializedName("PairsPrice") val pairsPrice: BigDecimal? = null,
        @SerializedName("PairsPoints") val pairsPoints: Int? = null,
        @SerializedName("DisplayTags") val displayTags: List<DisplayTagGroup>? = null,
    )
}

/** The products answer: return code, message and the page. */
data class ECouponProductListReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: ECouponProductList? = null,
)
