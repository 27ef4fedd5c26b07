package com.torlanix.base.router.args

import android.os.Bundle

/** The store-stock query page's arguments: the sale page whose stores' stock is asked for. */
class StoreStockQueryFragmentArg(val salePageId: Int = 0) {
    fun toBundle() = Bundle().apply { putInt(SALE_PAGE_ID, salePageId) }

    companion object {
        private const val SALE_PAGE_ID = "salePageId"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = StoreStockQueryFragmentArg(bundle.getInt(SALE_PAGE_ID))
    }
}
