package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** A gift a reward-point activity's points buy: its name, its price in points and its picture (a URL without scheme). */
data class RewardPointGiftList(
    @SerializedName("GiftId") val id: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Point") val point: Int = 0,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
)
