package com.torlanix.px

import android.content.Context
import app.startup.MemberPreferences
import app.webapi.WebApiClient
import storage.StoreRepositoryProvider

/** The retail store the logged-in member chose, as the shop's server keeps it, copied to this device. */
class MemberRetailStoreRepo(context: Context) {
    private val store = StoreRepositoryProvider(context)

    /** Takes the member's store from the server; with no member or no chosen store the stored one stays. */
    suspend fun updateSelectedRetailStore() {
        val memberId = MemberPreferences().uid
        if (memberId <= 0) return
        val selected = WebApiClient.webApiService.getMemberSelectedRetailStore(memberId.toInt()).body() ?: return
        store.storeId = selected.LocationId
        selected.Name?.let { store.setName(it) }
    }
}
