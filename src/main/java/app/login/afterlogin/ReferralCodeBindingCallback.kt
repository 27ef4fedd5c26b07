/*
 * Forwards a referee binding result, here the failed-binding case, to the presenter's employee
 * referral result display.
 */
package app.login.afterlogin

import referee.RefereeInsertInfo2
import kotlin.Unit

class ReferralCodeBindingCallback(private val presenter: AfterLoginPresenter) :
    Function1<RefereeInsertInfo2, Unit> {
    override operator fun invoke(it: RefereeInsertInfo2) {
        presenter.showEmployeeReferralCodeBindingResult(it)
    }
}
