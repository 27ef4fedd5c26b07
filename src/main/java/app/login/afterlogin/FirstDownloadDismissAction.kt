/*
 * Dismiss callback for the first-download coupon popup; it moves the action queue to its next
 * entry.
 */
package app.login.afterlogin

import kotlin.Unit

class FirstDownloadDismissAction(private val presenter: AfterLoginPresenter) :
    Function0<Unit> {
    override fun invoke() {
        presenter.actionQueue.dispatchNext()
    }
}
