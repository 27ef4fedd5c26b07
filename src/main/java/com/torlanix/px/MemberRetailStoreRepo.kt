package com.torlanix.px

import android.content.Context
import app.startup.MemberPreferences
import app.webapi.WebApiClient
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import storage.StoreRepositoryProvider

/** The retail store the logged-in member chose, as the shop's server keeps it, copied to this device. */
class MemberRetailStoreRepo(context: Context) {
    private val store = StoreRepositoryProvider(context)

    /** Takes the member's store from the server; with no member or no chosen store the stored one stays. Answers the store kept. */
    suspend fun updateSelectedRetailStore(): AvailableRetailStoreLocation {
        val memberId = MemberPreferences().uid
        val selected = if (memberId > 0) WebApiClient.webApiService.getMemberSelectedRetailStore(memberId.toInt()).body() else null
        if (selected != null) {
            store.storeId = selected.LocationId
            selected.Name?.let { store.setName(it) }
        }
        return AvailableRetailStoreLocation(store.storeId, store.getName())
    }
}
