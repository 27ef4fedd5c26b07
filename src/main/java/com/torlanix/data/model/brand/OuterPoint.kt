package com.torlanix.data.model.brand

/** A member's points in a partner's (family) loyalty system. */
data class OuterPoint(
    val familyId: String? = null,
    val point: Int? = null
)
