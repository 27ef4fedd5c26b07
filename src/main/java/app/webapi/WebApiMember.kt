package app.webapi

/** A member's profile. */
data class WebApiMember(
    val MemberId: Int = 0,
    val Name: String? = null,
    val Email: String? = null,
    val Cellphone: String? = null,
    val MemberCardLevel: Int = 0
)
