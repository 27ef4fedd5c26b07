/*
 * Dismiss callback for the popup shown when no present was sent; it resumes the action queue.
 */
package app.login.afterlogin

import kotlin.Unit

class ReferralPopupDismissAction(private val presenter: AfterLoginPresenter) :
    Function0<Unit> {
    override operator fun invoke() {
        presenter.actionQueue.dispatchNext()
    }
}
