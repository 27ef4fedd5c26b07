package referee

import com.torlanix.data.model.referee.RefereeRegisterType

/**
 * Defaults mean the binding failed and the register type is None.
 */
data class RefereeInsertWrapper(
    val isRefereeBindingSuccess: Boolean = false,
    val locationName: String = "",
    val employeeName: String = "",
    val registerType: RefereeRegisterType = RefereeRegisterType.None
)

/** The names the login flow gives the referral-binding result. */
typealias RefereeInsertInfo = RefereeInsertWrapper
typealias RefereeInsertInfo2 = RefereeInsertWrapper
