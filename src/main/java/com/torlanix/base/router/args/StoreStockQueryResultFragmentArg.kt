package com.torlanix.base.router.args

import android.os.Bundle

/**
 * The store-stock result's arguments: the option (SKU) asked for, the city (-99: the stores
 * overseas) and the area (null: the whole city).
 */
class StoreStockQueryResultFragmentArg(val skuId: Long = 0, val cityId: Int = 0, val areaId: Int? = null) {
    fun toBundle() = Bundle().apply {
        putLong(SKU_ID, skuId)
        putInt(CITY_ID, cityId)
        areaId?.let { putInt(AREA_ID, it) }
    }

    companion object {
        private const val SKU_ID = "skuId"
        private const val CITY_ID = "cityId"
        private const val AREA_ID = "areaId"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = StoreStockQueryResultFragmentArg(
            bundle.getLong(SKU_ID), bundle.getInt(CITY_ID), if (bundle.containsKey(AREA_ID)) bundle.getInt(AREA_ID) else null
        )
    }
}
