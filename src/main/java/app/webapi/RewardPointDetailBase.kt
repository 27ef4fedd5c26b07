package app.webapi

import com.torlanix.data.model.gson.TorlanixDate

/** One movement of a reward-point grant: points added or used, and when. */
data class RewardPointDetailBase(
    val Title: String? = null,
    val Point: Int = 0,
    val DateTime: TorlanixDate? = null
)
