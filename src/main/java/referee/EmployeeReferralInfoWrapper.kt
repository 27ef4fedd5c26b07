/*
 * Holds referral details; the defaults describe a state with no referee.
 */
package referee

data class EmployeeReferralInfoWrapper(
    val hasReferee: Boolean = false,
    val refereeName: String = "",
    val refereeCode: String = "",
    val scanCodeUrl: String = ""
)
