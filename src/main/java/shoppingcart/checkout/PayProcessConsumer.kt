/*
 * Handles each pay-process result emitted to this consumer. It either shows a payment dialog,
 * shows the pay type, or starts the pay-process request. That request's subscription is added to
 * the data manager's composite disposable so it can be disposed together with the others. Every
 * view call goes through presenter.view?, so nothing is shown while the view is null.
 */
package shoppingcart.checkout

import api.ShoppingCartServiceProvider
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import io.reactivex.functions.Consumer
import app.startup.FlowableUtils

class PayProcessConsumer(
    private val presenter: CheckoutAndDeliveryPresenter,
    private val displayName: String,
    private val payment: CheckoutAndDeliveryPresenter.PaymentData?,
    private val statistics: StatisticsTypeDef
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        // Any value that is neither a PayProcessResult nor null fails the cast with
        // ClassCastException. A null result does nothing.
        when (o as CheckoutAndDeliveryPresenter.PayProcessResult?) {
            CheckoutAndDeliveryPresenter.PayProcessResult.PaymentDialog -> presenter.view?.showPaymentDialog(
                displayName,
                payment?.message.orEmpty()
            )
            CheckoutAndDeliveryPresenter.PayProcessResult.PayProcess -> {
                presenter.view?.setSubmitEnabled(true)
                // A cart must be in the store. If the store is empty, the !! throws here after the
                // submit button has already been re-enabled and before any request is made.
                val shoppingCart = presenter.dataManager.cartStore.getShoppingCart()!!
                // The request's results go to a PayProcessObserver built with the same presenter.
                presenter.dataManager.disposableManager.compositeDisposable.add(
                    FlowableUtils.applyDefaultCompose(
                        ShoppingCartServiceProvider.getService().requestPayProcess(shoppingCart),
                        "service.requestPayProces\u2026ils.schedulersHandling())"
                    ).subscribeWith(PayProcessObserver(presenter))
                )
            }
            CheckoutAndDeliveryPresenter.PayProcessResult.PayType -> presenter.view?.showPayType(statistics.value)
            null -> {}
        }
    }
}
