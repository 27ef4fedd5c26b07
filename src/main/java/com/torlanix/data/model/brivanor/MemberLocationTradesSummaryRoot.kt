package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/**
 * The member's in-store trades summary as the server returns it.
 */
data class MemberLocationTradesSummaryRoot(
    val datum: MemberLocationTradesSummary? = null,
)

data class MemberLocationTradesSummary(
    val locationTradesSum: BigDecimal? = null,
)
