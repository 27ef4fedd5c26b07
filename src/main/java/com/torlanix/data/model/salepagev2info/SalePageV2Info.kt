package com.torlanix.data.model.salepagev2info

/** The shop's sale-page (v2) REST answer: a return code and the page's data. */
data class SalePageV2Info(
    @JvmField val ReturnCode: String? = null,
    @JvmField val Message: String? = null,
    @JvmField val Data: SalePageV2Data? = null,
)

/** The sale page itself, as the REST answer names its fields. */
data class SalePageV2Data(
    @JvmField val SalePageId: Int = 0,
    @JvmField val SKUPropertySetList: List<SkuPropertySet>? = null,
    @JvmField val Title: String? = null,
    @JvmField val Price: java.math.BigDecimal? = null,
    @JvmField val ShopCategoryId: Int = 0,
    @JvmField val ShopCategoryText: String? = null,
    @JvmField val MainImageList: List<MainImage>? = null,
    @JvmField val SuggestPrice: java.math.BigDecimal? = null,
    @JvmField val Brands: List<brand.Brand>? = null,
    @JvmField val PayProfileTypeList: List<PayProfileType>? = null,
    @JvmField val FreeShippingAmount: java.math.BigDecimal? = null,
    @JvmField val SmartTags: List<String>? = null,
    @JvmField val MajorList: List<SkuMajor>? = null,
    @JvmField val PointsPayPairs: List<PointsPayPair>? = null,
    @JvmField val SoldOutActionType: String? = null,
    @JvmField val IsShowStockQty: Boolean = false,
)

/** The option groups of a sale page (only the first entry lists them). */
data class SkuMajor(@JvmField val SKUList: List<SkuGroup>? = null)

/** One option group, e.g. "Colour", and its values. */
data class SkuGroup(@JvmField val Title: String? = null, @JvmField val PropertyList: List<SkuProperty>? = null)

data class SkuProperty(@JvmField val Name: String? = null, @JvmField val PropertyNameSet: String? = null)

/** A points-pay offer: so many points and this much money. */
data class PointsPayPair(@JvmField val PointsPayId: Int = 0, @JvmField val PairsPoints: Int = 0, @JvmField val PairsPrice: java.math.BigDecimal? = null)

/** One picture of a sale page. */
data class MainImage(
    @JvmField val PicUrl: String? = null,
    /** The option set the picture shows, if it is of one. */
    @JvmField val SKUPropertyNameSet: String? = null,
)

/** One sellable SKU of a sale page. */
data class SkuPropertySet(
    @JvmField val SaleProductSKUId: Int = 0,
    @JvmField val PropertyNameSet: String? = null,
    /** How many can still be sold; null when the answer does not say. */
    @JvmField val SellingQty: Int? = null,
    @JvmField val Price: java.math.BigDecimal? = null,
    @JvmField val SuggestPrice: java.math.BigDecimal? = null,
    @JvmField val OnceQty: Int? = null,
    @JvmField val StockQty: Int? = null,
    @JvmField val IsShow: Boolean? = null,
)
