/*
 * Defines the display contract of the checkout-and-delivery screen. Callers push cart data,
 * delivery options, payment details, coupons and totals into it, switch loading and the submit
 * button on or off, and report problems through toasts, alerts, warnings, dialogs and messages.
 */
package shoppingcart.checkout

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import app.error.ErrorHolder
import payment.PaymentInfo
import statistics.StatisticsTracker
import java.math.BigDecimal

interface CheckoutView {

    fun showShoppingCart(shoppingCartData: ShoppingCartData?)

    fun showDeliveryOptions(deliveryOptions: List<DeliveryOption?>)

    fun showPaymentInfo(paymentInfo: PaymentInfo?)

    /**
     * Receives an error source together with a message that carries that source.
     */
    fun showPaymentMethod(
        errorSource: ErrorHolder.ErrorSource,
        errorMessageWithSource: String
    )

    /**
     * PayProcessConsumer calls this with true before it sends the pay-process request.
     */
    fun setSubmitEnabled(isEnabled: Boolean)

    fun showPayType(payType: String)

    fun showPaymentError(message: String)

    fun showAlert(message: String)

    fun showCouponList(couponList: List<CouponItem>?)

    fun setInvoiceAmount(currencySymbol: String?, totalInvoiceAmount: BigDecimal)

    fun setTotalPrice(currencySymbol: String?, totalPrice: BigDecimal)

    fun showToastMessage(message: String)

    fun showLoading()

    fun dismissLoading()

    fun showWarning(message: String)

    /**
     * Takes the same arguments as showReturnCodeDialog, so a return code can be reported as a
     * toast or as a dialog. The arguments are the code, the cart action, the seller id and the
     * seller request count.
     */
    fun showReturnCodeToast(
        result: ReturnCode,
        shoppingCartAction: String,
        sellerID: Int,
        sellerIdRequestTimes: Int
    )

    fun showReturnCodeDialog(
        result: ReturnCode,
        shoppingCartAction: String,
        sellerID: Int,
        sellerIdRequestTimes: Int
    )

    fun showStatistics(payType: StatisticsTypeDef, sdStep: StatisticsTracker.StatisticsInfo?)

    /**
     * PayProcessConsumer passes the payment display name and the payment message. The message is
     * empty when there is no payment data.
     */
    fun showPaymentDialog(payType: String, payMessage: String)

    fun confirmPaymentType(billType: String, delayPayTime: Int): Boolean

    fun showThrowableError(throwable: Throwable, action: String)

    fun getString(@StringRes id: Int): String

    fun showMessage(errorMessage: String)

    /**
     * The listener runs when a dialog button is pressed. CheckoutDialogClickListener and
     * ReturnCodeDialogClickListener both implement that interface.
     */
    fun showConfirmDialog(
        message: String,
        dialogInterfaceOnClickListener: DialogInterface.OnClickListener
    )

    fun getShoppingCartId(): String
}
