package com.torlanix.data.model.brivanor

/** How many of the member's orders wait in each shipping state. */
data class ShippingStatus(
    val returnCode: String? = null,
    val message: String? = null,
    val data: ShippingStatusData? = null
)

data class ShippingStatusData(val waitingToShip: Int = 0, val shipping: Int = 0, val arrived: Int = 0)
