package com.torlanix.px.selectstore.model

import com.torlanix.data.model.newo2o.Location

/** A retail pickup store in the select-area list. */
data class RetailStoreWrapper(val store: Location)
