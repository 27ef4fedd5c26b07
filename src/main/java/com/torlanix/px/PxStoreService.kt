package com.torlanix.px

import android.content.Context
import app.config.AppConfig
import app.webapi.WebApiClient
import popup.PopupInfo
import storage.StoreRepositoryProvider

/** The Px retail store the member chose, as the shop's web API tells it. */
class PxStoreService(context: Context) {
    private val store = StoreRepositoryProvider(context)

    /** The notice of the chosen store's page; throws when the call fails. */
    suspend fun fetchRetailStoreInfo(): PopupInfo? {
        val response = WebApiClient.webApiService.getRetailStorePopup(store.storeId, AppConfig.getShopId())
        if (!response.isSuccessful) throw IllegalStateException("retail store ${store.storeId}: HTTP ${response.code()}")
        return response.body()
    }
}
