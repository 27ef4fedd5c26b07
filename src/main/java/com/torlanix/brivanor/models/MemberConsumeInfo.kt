package com.torlanix.brivanor.models

import java.io.Serializable
import java.math.BigDecimal

/** One row of the member's spending: a channel's sum, or a titled line of the consumption detail. */
class MemberConsumeInfo : Serializable {
    var channelName: String? = null
    var channelValue: BigDecimal? = null
    var kind: String? = null
    var title: String? = null
    var value: String? = null
    var type: String? = null
    var validPeriod: String? = null
    var isLocationVip: Boolean = false
}
