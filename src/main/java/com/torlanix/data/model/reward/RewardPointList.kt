package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * A reward-point activity the member earned points in: its points, the days it ran, the last day
 * its points buy gifts and its picture (a URL without scheme).
 */
data class RewardPointList(
    @SerializedName("RewardPointId") val id: Int = 0,
    @SerializedName("Title") val name: String? = null,
    @SerializedName("Point") val point: Int = 0,
    @SerializedName("StartDate") val startDate: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDate") val endDate: TorlanixDate = TorlanixDate(),
    @SerializedName("ExchangeEndDate") val exchangeEndDate: TorlanixDate = TorlanixDate(),
    @SerializedName("ImageUrl") val imageUrl: String? = null,
)
