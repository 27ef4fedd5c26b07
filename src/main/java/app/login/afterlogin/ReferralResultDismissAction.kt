/*
 * Dismiss callback for the present popup that lists the granted coupon or points; it resumes the
 * action queue.
 */
package app.login.afterlogin

import kotlin.Unit

class ReferralResultDismissAction(private val presenter: AfterLoginPresenter) :
    Function0<Unit> {
    override fun invoke() {
        presenter.actionQueue.dispatchNext()
    }
}
