package com.torlanix.data.model.shopapp

/** One of the shop's static settings, found by group name and key. */
data class ShopStaticSettingByGroupNameKeyResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Setting? = null
) {
    data class Setting(val groupName: String? = null, val key: String? = null, val value: String? = null)
}
