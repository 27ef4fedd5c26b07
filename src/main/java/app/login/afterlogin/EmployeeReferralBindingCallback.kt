/*
 * Forwards a referee binding result to the presenter, which shows the employee referral code
 * binding outcome.
 */
package app.login.afterlogin

import referee.RefereeInsertInfo2
import kotlin.Unit

class EmployeeReferralBindingCallback(private val presenter: AfterLoginPresenter) :
    Function1<RefereeInsertInfo2, Unit> {
    override operator fun invoke(it: RefereeInsertInfo2) {
        presenter.showEmployeeReferralCodeBindingResult(it)
    }
}
