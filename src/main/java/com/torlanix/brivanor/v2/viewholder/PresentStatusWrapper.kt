package com.torlanix.brivanor.v2.viewholder

import com.torlanix.data.model.brivanor.PresentStatus

/** The member's three present statuses: non-VIP open-card, open-card and birthday. */
class PresentStatusWrapper {
    var firstStatus: PresentStatus? = null
    var secondStatus: PresentStatus? = null
    var thirdStatus: PresentStatus? = null
}
