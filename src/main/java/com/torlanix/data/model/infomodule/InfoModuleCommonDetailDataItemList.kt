package com.torlanix.data.model.infomodule

import java.math.BigDecimal

/** One sale page of an info module's common detail: its id, title, picture (schemeless URL) and prices. */
data class InfoModuleCommonDetailDataItemList(
    val salePageId: Int = 0,
    val title: String? = null,
    val picUrl: String? = null,
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
)
