package com.torlanix.data.model.salepagev2info

/** A [SalePageV2Info] answer read as one sale page: missing lists read as empty. */
class SalePageWrapper(val info: SalePageV2Info) {

    val salePageV2InfoReturnCode: String?
        get() = info.ReturnCode

    val salePageId: Int
        get() = info.Data?.SalePageId ?: 0

    val skuPropertySetList: List<SkuPropertySet>
        get() = info.Data?.SKUPropertySetList.orEmpty()

    val title: String
        get() = info.Data?.Title.orEmpty()

    val price: java.math.BigDecimal
        get() = info.Data?.Price ?: java.math.BigDecimal.ZERO

    val shopCategoryId: Int
        get() = info.Data?.ShopCategoryId ?: 0

    val shopCategoryText: String?
        get() = info.Data?.ShopCategoryText

    val mainImageList: List<MainImage>
        get() = info.Data?.MainImageList.orEmpty()

    val suggestPrice: java.math.BigDecimal
        get() = info.Data?.SuggestPrice ?: java.math.BigDecimal.ZERO

    val brands: List<brand.Brand>
        get() = info.Data?.Brands.orEmpty()

    val payProfileTypes: List<PayProfileType>
        get() = info.Data?.PayProfileTypeList.orEmpty()

    /** The order total from which delivery is free; null when it never is. */
    val freeShippingAmount: java.math.BigDecimal?
        get() = info.Data?.FreeShippingAmount

    val smartTags: List<String>
        get() = info.Data?.SmartTags.orEmpty()

    private val skuPrices: List<java.math.BigDecimal> get() = skuPropertySetList.mapNotNull { it.Price }
    private val skuSuggestPrices: List<java.math.BigDecimal> get() = skuPropertySetList.mapNotNull { it.SuggestPrice }

    /** The lowest and highest SKU prices; the page's own prices when its SKUs name none. */
    val minPrice: java.math.BigDecimal get() = skuPrices.minOrNull() ?: price
    val maxPrice: java.math.BigDecimal get() = skuPrices.maxOrNull() ?: price
    val minSuggestPrice: java.math.BigDecimal get() = skuSuggestPrices.minOrNull() ?: suggestPrice
    val maxSuggestPrice: java.math.BigDecimal get() = skuSuggestPrices.maxOrNull() ?: suggestPrice

    val majorList: List<SkuMajor> get() = info.Data?.MajorList.orEmpty()
    val imageList: List<MainImage> get() = mainImageList
    val pointsPayPairs: List<PointsPayPair> get() = info.Data?.PointsPayPairs.orEmpty()
    val soldOutActionType: String? get() = info.Data?.SoldOutActionType
    val isShowStockQty: Boolean get() = info.Data?.IsShowStockQty ?: false
    val isPointsPayProduct: Boolean get() = pointsPayPairs.isNotEmpty()

    /** Whether the page has options to choose among (more than one SKU). */
    fun hasSKU(): Boolean = skuPropertySetList.size > 1
}
