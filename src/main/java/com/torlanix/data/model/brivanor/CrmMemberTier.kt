package com.torlanix.data.model.brivanor

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** The member's card tier, its validity and the trade sum that keeps it. */
data class CrmMemberTier(
    val MemberCardId: Long = 0,
    val MemberCardLevel: Int = 0,
    val MemberCardName: String = "",
    val EndDateTime: TorlanixDate = TorlanixDate(),
    val TradesSumEndDateTime: TorlanixDate = TorlanixDate(),
    val DailySummary: TradesSummary = TradesSummary(),
    val MemberCardImagePath: String? = null
) : java.io.Serializable {
    data class TradesSummary(val TradesSum: BigDecimal = BigDecimal.ZERO) : java.io.Serializable
}
