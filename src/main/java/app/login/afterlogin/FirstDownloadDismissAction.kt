package app.login.afterlogin

import kotlin.Unit
import kotlin.jvm.functions.Function0

class FirstDownloadDismissAction(private val presenter: AfterLoginPresenter) :
    Function0<Unit> {
    /**
     * Moves to the next queued action after the coupon popup.
     */
    override fun invoke() {
        presenter.actionQueue.dispatchNext()
    }
}
