package com.torlanix.data.model.salepagev2info

/** A [SalePageV2Info] answer read as one sale page: missing lists read as empty. */
class SalePageWrapper(val info: SalePageV2Info) {

    val salePageId: Int
        get() = info.Data?.SalePageId ?: 0

    val skuPropertySetList: List<SkuPropertySet>
        get() = info.Data?.SKUPropertySetList.orEmpty()
}
