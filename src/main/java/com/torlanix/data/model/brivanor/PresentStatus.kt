package com.torlanix.data.model.brivanor

/** Whether a present (open-card, birthday) can be taken now. */
data class PresentStatus(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: PresentStatusData? = null
)

data class PresentStatusData(val EnablePresentBtn: Boolean = false)
