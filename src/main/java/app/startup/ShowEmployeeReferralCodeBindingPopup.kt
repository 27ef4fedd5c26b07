/*
 * Data class wrapping a RefereeInsertInfo2, compared and hashed by that value.
 */
package app.startup

import referee.RefereeInsertInfo2

data class ShowEmployeeReferralCodeBindingPopup(val refereeInsertWrapper: RefereeInsertInfo2)
