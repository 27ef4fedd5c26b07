package com.torlanix.px

import android.content.Context
import storage.StoreRepositoryProvider

/**
 * Tells whether a custom page is the Px retail store's page: the page the setting
 * `torlanix.px.retailStorePage` names, once the member has chosen a store.
 */
class RetailStoreChecker(context: Context) {
    private val store = StoreRepositoryProvider(context)

    fun isRetailStore(hashCode: String): Boolean {
        val page = System.getProperty("torlanix.px.retailStorePage").orEmpty()
        return hashCode.isNotEmpty() && hashCode.equals(page, ignoreCase = true) && store.storeId != 0
    }
}
