package app.cart

import java.math.BigDecimal

/** A snapshot of the sale page that is being added to the cart: its prices, SKUs, pictures and points-pay offers. */
data class SalePageInfo(
    val salePageId: Int,
    val shopCategoryId: Int,
    val title: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val skuPropertySets: List<SkuPropertySetInfo>,
    val skus: List<SkuInfo>,
    val images: List<SalePageImageInfo>,
    val pointsPayProperties: List<PointsPayProperty>,
    val isBackInStockAlert: Boolean,
    val isShowStockQty: Boolean,
) {
    companion object {
        val EMPTY = SalePageInfo(0, 0, "", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
            BigDecimal.ZERO, emptyList(), emptyList(), emptyList(), emptyList(), false, false)
    }
}

/** One sellable SKU: its id, option names, prices and stock. */
data class SkuPropertySetInfo(
    val skuId: Int,
    val name: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val sellingQty: Int?,
    val onceQty: Int?,
    val stockQty: Int?,
    val isShow: Boolean?,
)

/** One option group (e.g. colour) with its values. */
data class SkuInfo(val title: String, val properties: List<SkuPropertyInfo>)

data class SkuPropertyInfo(val name: String?, val propertyNameSet: String?)

/** A picture of the sale page and the option set it shows. */
data class SalePageImageInfo(val picUrl: String, val skuPropertyNameSet: String)
