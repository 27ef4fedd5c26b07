/*
 * Receives the pay-process answer and reports it to the checkout view through the presenter. The
 * return code "API0001" shows the server's message as a toast. Any other code opens the
 * return-code dialog for the shop id from AppConfig. An error shows the throwable. Both dialogs
 * use the action name "PayProcess". While the presenter has no view, nothing is shown.
 */
package shoppingcart.checkout

import app.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import io.reactivex.subscribers.DisposableSubscriber

/** The pay process's answer: done (API0001) in a toast, else the return-code dialog; a failure as such. */
class PayProcessObserver(private val presenter: CheckoutAndDeliveryPresenter) : DisposableSubscriber<ReturnCode>() {
    override fun onNext(result: ReturnCode) {
        if (result.ReturnCode == "API0001") {
            // A null message shows an empty toast.
            presenter.view?.showToastMessage(result.Message.orEmpty())
        } else {
            presenter.view?.showReturnCodeDialog(result, ACTION, AppConfig.getShopId(), 1)
        }
    }

    override fun onError(e: Throwable) {
        presenter.view?.showThrowableError(e, ACTION)
    }

    override fun onComplete() {}

    private companion object {
        const val ACTION = "PayProcess"
    }
}
