package app.login.afterlogin

import kotlin.Unit
import kotlin.jvm.functions.Function0

class ReferralResultDismissAction(private val presenter: AfterLoginPresenter) :
    Function0<Unit> {
    /**
     * Moves to the next queued action after the present popup.
     */
    override fun invoke() {
        presenter.actionQueue.dispatchNext()
    }
}
