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
)

/** One picture of a sale page. */
data class MainImage(
    @JvmField val PicUrl: String? = null,
)

/** One sellable SKU of a sale page. */
data class SkuPropertySet(
    @JvmField val SaleProductSKUId: Int = 0,
    @JvmField val PropertyNameSet: String? = null,
)
