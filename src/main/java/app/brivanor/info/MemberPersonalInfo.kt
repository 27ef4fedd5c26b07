package app.brivanor.info

import java.math.BigDecimal

/** The member's own data in the member zone: name, photo, selected card and its points, stamps. */
data class MemberPersonalInfo(
    val name: String = "",
    val avatarUrl: String = "",
    val selectedCard: SelectedCard? = null,
    val point: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val stampCount: Int? = null
) {
    /** The member's default card: its meta id, card code and card image. */
    data class SelectedCard(val id: Long = 0, val code: String = "", val imageUrl: String = "")
}
