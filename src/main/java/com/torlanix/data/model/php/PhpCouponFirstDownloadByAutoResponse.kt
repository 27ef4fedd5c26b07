package com.torlanix.data.model.php

/** The shop's first-download shop coupons handed to the member at login (none: empty). */
data class PhpCouponFirstDownloadByAutoResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<PhpCouponItem>? = null
)
