package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/** The shop's VIP member display settings, with the API's return code. */
data class VIPMemberDisplaySettings(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: VIPMemberDisplaySettingsData? = null
)

/** Which member-zone blocks the shop shows: VIP info, loyalty points, their cash value, stored value, member cards, stamps, photo, small card, trade sums; whether names are masked. */
data class VIPMemberDisplaySettingsData(
    val IsShowVipMemberInfo: Boolean = true,
    val IsShowLoyaltyPointInfo: Boolean = false,
    val isShowPointsToDollars: Boolean = false,
    @SerializedName("IsEnableStoredValue", alternate = ["isEnableStoredValue"]) val isEnableStoredValue: Boolean = false,
    val isEnableMembershipCard: Boolean = false,
    val isEnableStampPoint: Boolean = false,
    val walletSettingData: Map<String, Any?>? = null,
    val isShowMemberPhoto: Boolean = false,
    val isShowSmallMemberCard: Boolean = false,
    val IsShowTotalTradesSum: Boolean = false,
    val IsShowTierTradesSum: Boolean = false,
    val IsInfoSecurityEnable: Boolean = false,
    val IsEnableEVoucher: Boolean = false,
    val isShowOuterTradesHistory: Boolean = false,
    val IsEnableFavoriteLocation: Boolean = false
)
