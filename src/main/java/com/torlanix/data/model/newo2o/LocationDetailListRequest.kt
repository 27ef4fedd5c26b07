package com.torlanix.data.model.newo2o

/** Asks for the details of the shop's stores with these ids. */
data class LocationDetailListRequest(val shopId: Int, val locationIds: List<Int>)
