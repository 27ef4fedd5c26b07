package com.torlanix.data.model.storestock

/** One store's stock of the queried SKU. */
data class StoreStockItemData(val storeId: Int = 0, val storeName: String? = null, val stockQty: Int = 0)

/** The answer of the store-stock queries: the stores' stock list. */
data class StoreStockListRoot(val data: StoreStockList? = null)

data class StoreStockList(val stockList: List<StoreStockItemData>? = null)

/** The answer of the store-stock description: the shop's note shown above the list. */
data class StoreStockDescriptionRoot(val data: StoreStockDescription? = null)

data class StoreStockDescription(val content: String? = null)
