package com.torlanix.data.model.brivanor

/** Whether a present (open-card, birthday) can be taken now. */
data class PresentStatus(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: PresentStatusData = PresentStatusData()
)

/** Whether the present can be taken, and what it is: a coupon or e-coupon ([SourceType]) of id [SourceId]. */
data class PresentStatusData(val EnablePresentBtn: Boolean = false, val SourceId: String = "", val SourceType: String = "")
