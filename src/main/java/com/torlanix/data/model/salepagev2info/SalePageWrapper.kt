package com.torlanix.data.model.salepagev2info

/** A [SalePageV2Info] answer read as one sale page: missing lists read as empty. */
class SalePageWrapper(val info: SalePageV2Info) {

    val salePageId: Int
        get() = info.Data?.SalePageId ?: 0

    val skuPropertySetList: List<SkuPropertySet>
        get() = info.Data?.SKUPropertySetList.orEmpty()

    val title: String?
        get() = info.Data?.Title

    val price: java.math.BigDecimal
        get() = info.Data?.Price ?: java.math.BigDecimal.ZERO

    val shopCategoryId: Int
        get() = info.Data?.ShopCategoryId ?: 0

    val shopCategoryText: String?
        get() = info.Data?.ShopCategoryText

    val mainImageList: List<MainImage>
        get() = info.Data?.MainImageList.orEmpty()
}
