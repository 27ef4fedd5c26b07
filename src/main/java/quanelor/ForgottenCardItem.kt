package quanelor

/** One of the member's forgotten cards as listed for binding. */
data class ForgottenCardItem(
    val membershipCardCode: String,
    val title: String,
    val imageUrl: String,
    var selected: Boolean,
)
