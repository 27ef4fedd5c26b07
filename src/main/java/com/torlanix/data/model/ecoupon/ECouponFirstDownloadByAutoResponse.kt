package com.torlanix.data.model.ecoupon

/** The shop's first-download e-coupons handed to the member at login (none: empty). */
data class ECouponFirstDownloadByAutoResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<ECouponListItem>? = null
)
