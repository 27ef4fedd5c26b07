package com.torlanix.data.model.salepage

/** The request body of the selling-quantity query: SKU ids joined by commas. */
data class SkuPostRawData(val skuList: String)
