package app.webapi

/** A page of the member's reward-point grants, with the total balance. */
data class RewardPointListOutputWrapper(
    val TotalPoint: Int = 0,
    val PageIndex: Int = 0,
    val List: List<com.torlanix.data.model.reward.RewardPointList>? = null
)
