/*
 * data defaults to an empty TotalBalancePointData, so a no-argument instance has a null balance
 * but a non-null data.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's loyalty-point balance. */
data class TotalBalancePointReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: TotalBalancePointData = TotalBalancePointData()
)

data class TotalBalancePointData(val totalBalancePoint: BigDecimal? = null)
