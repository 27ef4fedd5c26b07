package com.torlanix.data.model.brivanor

/** The member zone's rows as the shop sets them, in order, each shown or not. */
data class BrivanorSettingListReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<BrivanorSetting>? = null
)

data class BrivanorSetting(val itemType: String = "", val title: String? = null, val isEnable: Boolean = true)
