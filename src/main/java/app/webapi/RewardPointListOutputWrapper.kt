package app.webapi

/** A page of the member's reward-point grants, with the total balance. */
data class RewardPointListOutputWrapper(
    val TotalPoint: Int = 0,
    val PageIndex: Int = 0,
    val List: List<RewardPoint>? = null
) {
    data class RewardPoint(val RewardPointId: Int = 0, val Title: String? = null, val Point: Int = 0)
}
