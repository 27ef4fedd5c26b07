package com.torlanix.data.model.px

import app.delivery.NearbyStocksResult

/** The stocks of the retail stores near one store, or [ReturnCode.Busy] while the server can't tell. */
data class NearbyRetailStoreStocks(val returnCode: ReturnCode, val stocks: List<NearbyStocksResult.Stock>) {
    enum class ReturnCode { Success, Busy }
}

/** The answer to switching the member's delivery store. */
enum class AvailableLocationReturnCode { Success, SuccessWithStoreChanged, NoDeliveryStore, Failed, Unknown }

/** A switch's [returnCode], with the store it leaves the member at. */
data class SwitchStoreResult(val returnCode: AvailableLocationReturnCode = AvailableLocationReturnCode.Unknown, val storeId: Int = 0, val storeName: String? = null)
