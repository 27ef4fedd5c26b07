package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** What the member spent in the shop's stores, in total and by channel. */
data class MemberLocationTradesSummaryRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val datum: MemberLocationTradesSummary? = null
)

data class MemberLocationTradesSummary(
    val locationTradesSum: BigDecimal? = null,
    val vipMemberChannelList: List<VipMemberChannel>? = null,
    val vipMemberCustomRuleList: List<String>? = null
)

data class VipMemberChannel(
    val channelName: String? = null,
    val channelValue: BigDecimal? = null,
    val channelType: String = ""
)
