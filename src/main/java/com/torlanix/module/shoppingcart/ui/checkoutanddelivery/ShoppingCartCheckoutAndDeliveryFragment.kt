/*
 * Builds the checkout screen in code as one vertical column: the receiver name and phone fields,
 * the clear, coupon and store-list buttons, the summary, the pay button and a spinner. The two
 * fields and the total are kept in step with LiveData on the shared presenter. The fragment
 * registers itself as that presenter's view when its view is created and withdraws only itself
 * when the view is destroyed. Most CheckoutView callbacks end in a dialog, a toast or the
 * summary's text. payButton, progress and summary exist only after onCreateView, so callbacks that
 * touch them must not come earlier.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.brivanor.ui.ClickDispatcher
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.config.AppConfig
import app.error.ErrorHolder
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import errormessage.ErrorMessageResolver
import payment.PaymentInfo
import shoppingcart.checkout.CheckoutView
import shoppingcart.checkout.CouponItem
import shoppingcart.checkout.DeliveryOption
import statistics.StatisticsTracker
import java.math.BigDecimal
import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity
import cartresources.R.string as Strings

/** The checkout's receiver form (name, phone) with its clear button, the coupon page's and the store list's buttons, the summary, the total and paying (its CheckoutView). */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment(), CheckoutView {
    /**
     * A getter over the shared presenter, so every read returns the one shared instance, and the
     * form's values outlive this fragment's view.
     */
    val presenter: CheckoutAndDeliveryPresenter get() = CheckoutAndDeliveryPresenter.shared
    /**
     * Set in onCreateView; a CheckoutView callback that reaches these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payButton: Button
    private lateinit var progress: ProgressBar
    private lateinit var summary: SummaryLayout

    /** Empties the form; its click is ClickDispatcher's (case 22). */
    lateinit var clearButton: Button
        /**
         * Other classes can read the button, but only onCreateView assigns it.
         */
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Registered first so that the presenter's callbacks land on this fragment; onDestroyView
        // undoes it.
        presenter.view = this
        val name = EditText(context).apply { hint = getString(Strings.native_cart_receiver_name) }
        val phone = EditText(context).apply { hint = getString(Strings.native_cart_receiver_phone) }
        // Each field starts from the presenter's current value, and every edit afterwards is
        // written back to the LiveData.
        bind(name, presenter.receiverName.value, presenter.receiverName::setValue)
        bind(phone, presenter.receiverPhone.value, presenter.receiverPhone::setValue)
        // The equality check ends the loop: typing "Al" stores "Al", and the observer finds the
        // field already holding "Al", so it skips setText, which would fire the text watcher again
        // and move the cursor.
        presenter.receiverName.observe(viewLifecycleOwner) { if (name.text.toString() != it) name.setText(it) }
        presenter.receiverPhone.observe(viewLifecycleOwner) { if (phone.text.toString() != it) phone.setText(it) }
        clearButton = Button(context)
        clearButton.text = getString(Strings.native_cart_clear_form)
        clearButton.setOnClickListener(ClickDispatcher(this))
        val coupons = Button(context).apply {
            text = getString(Strings.native_cart_coupons)
            setOnClickListener { openCoupons() }
        }
        val stores = Button(context).apply {
            text = getString(Strings.native_cart_store_list)
            // The store list opens as its own activity rather than in this fragment's container.
            setOnClickListener { startActivity(Intent(context, ShoppingCartStoreListActivity::class.java)) }
        }
        summary = SummaryLayout(context)
        payButton = Button(context).apply {
            text = getString(Strings.native_cart_pay)
            setOnClickListener { presenter.pay() }
        }
        // Stays hidden until showLoading.
        progress = ProgressBar(context).apply { visibility = View.GONE }
        // setTotalPrice writes the same text, so the last update, from either side, is what shows.
        presenter.total.observe(viewLifecycleOwner) { summary.setTotal(it) }
        // The order of the addView calls is the order on screen, from top to bottom.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(phone)
            addView(clearButton)
            addView(coupons)
            addView(stores)
            addView(summary)
            addView(payButton)
            addView(progress)
        }
    }

    override fun onDestroyView() {
        // The identity check leaves in place a newer instance that has already registered itself,
        // for example when its onCreateView runs before this fragment's onDestroyView.
        if (presenter.view === this) presenter.view = null
        super.onDestroyView()
    }

    /** The cart's coupon page, in this page's container; its confirm comes back here. */
    private fun openCoupons() {
        // The parent of this fragment's view serves as the container, and its id is the replace
        // target; with no view, or a parent that is not a View, nothing opens.
        val container = view?.parent as? View ?: return
        // Kept on the back stack under the coupon page's ID, so Back returns to this checkout.
        parentFragmentManager.beginTransaction()
            .replace(container.id, RalreNiaFragment())
            .addToBackStack(RalreNiaFragment.ID)
            .commit()
    }

    /** A message of the checkout in a dialog (shoppingcart.checkout.CheckoutDialogClickListener); an empty one shows none. */
    override fun showMessage(message: String) {
        if (message.isNotEmpty()) AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The server's answer to a cart action ([shoppingCartAction] for seller [sellerID]): its message, else its code. */
    override fun showReturnCodeDialog(result: ReturnCode, shoppingCartAction: String, sellerID: Int, sellerIdRequestTimes: Int) =
        showMessage(result.Message ?: result.ReturnCode.orEmpty())

    /**
     * Prefers the server's message and falls back to the code; unlike showMessage, this path shows
     * a toast even when the text is empty.
     */
    override fun showReturnCodeToast(result: ReturnCode, shoppingCartAction: String, sellerID: Int, sellerIdRequestTimes: Int) =
        showToastMessage(result.Message ?: result.ReturnCode.orEmpty())

    /**
     * The data passed in is not read; the presenter is asked to refresh instead.
     */
    override fun showShoppingCart(shoppingCartData: ShoppingCartData?) = presenter.refresh()

    /**
     * Null options are dropped and the names go one per line; an empty list gives "", which
     * showMessage does not show.
     */
    override fun showDeliveryOptions(deliveryOptions: List<DeliveryOption?>) =
        showMessage(deliveryOptions.filterNotNull().joinToString("\n") { it.displayName })

    override fun showPaymentInfo(paymentInfo: PaymentInfo?) {
        // A null payment leaves the details unchanged; toPlainString writes 1E+3 as "1000".
        if (paymentInfo != null) summary.details.text = "${paymentInfo.payTypeName} ${paymentInfo.amount.toPlainString()}"
    }

    override fun showPaymentMethod(errorSource: ErrorHolder.ErrorSource, errorMessageWithSource: String) =
        showMessage(ErrorMessageResolver.resolve(errorSource, errorMessageWithSource))

    override fun setSubmitEnabled(isEnabled: Boolean) {
        payButton.isEnabled = isEnabled
    }

    override fun showPayType(payType: String) = showToastMessage(getString(Strings.native_cart_pay_type, payType))

    override fun showPaymentError(message: String) = showMessage(message)

    override fun showAlert(message: String) = showMessage(message)

    override fun showWarning(message: String) = showMessage(message)

    override fun showCouponList(couponList: List<CouponItem>?) {
        // Uses the same TextView as showPaymentInfo, so the later call wins; a null list empties
        // it, and titles are joined with ", ".
        summary.details.text = couponList.orEmpty().filter { it.isSelected }.joinToString { it.title }
    }

    /**
     * The currency symbol is not shown; only the amount reaches the summary.
     */
    override fun setInvoiceAmount(currencySymbol: String?, totalInvoiceAmount: BigDecimal) = setTotalPrice(currencySymbol, totalInvoiceAmount)

    override fun setTotalPrice(currencySymbol: String?, totalPrice: BigDecimal) = summary.setTotal(totalPrice)

    override fun showToastMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progress.visibility = View.GONE
    }

    /**
     * Does nothing.
     */
    override fun showStatistics(payType: StatisticsTypeDef, sdStep: StatisticsTracker.StatisticsInfo?) {}

    /** The pay type's note before its payment. */
    override fun showPaymentDialog(payType: String, payMessage: String) {
        AlertDialog.Builder(requireContext()).setTitle(payType).setMessage(payMessage).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The pay type is taken as chosen. */
    override fun confirmPaymentType(billType: String, delayPayTime: Int): Boolean = true

    /**
     * Falls back to the action's name when the throwable carries no message.
     */
    override fun showThrowableError(throwable: Throwable, action: String) = showMessage(throwable.message ?: action)

    override fun showConfirmDialog(message: String, dialogInterfaceOnClickListener: DialogInterface.OnClickListener) {
        // OK runs the caller's listener, and Cancel only closes the dialog.
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, dialogInterfaceOnClickListener)
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** The cart is the member's cart of this shop. */
    override fun getShoppingCartId(): String = AppConfig.getShopId().toString()

    /**
     * Sets the starting text before the watcher is attached, so the first value is not written
     * back to the store.
     */
    private fun bind(field: EditText, value: String?, store: (String) -> Unit) {
        field.setText(value)
        field.doAfterTextChanged { store(it.toString()) }
    }

    companion object {
        /**
         * Also used as the back stack name when CheckSalePagePresenter opens this screen.
         */
        const val ID = "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment"
    }
}
