package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.brivanor.ui.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torlanix.data.model.apiresponse.ReturnCode

/** The checkout's receiver form (name, phone) with its clear button, the summary and the total. */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment() {
    val presenter: CheckoutAndDeliveryPresenter get() = CheckoutAndDeliveryPresenter.shared

    /** Empties the form; its click is ClickDispatcher's (case 22). */
    lateinit var clearButton: Button
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val name = EditText(context)
        val phone = EditText(context)
        bind(name, presenter.receiverName.value, presenter.receiverName::setValue)
        bind(phone, presenter.receiverPhone.value, presenter.receiverPhone::setValue)
        presenter.receiverName.observe(viewLifecycleOwner) { if (name.text.toString() != it) name.setText(it) }
        presenter.receiverPhone.observe(viewLifecycleOwner) { if (phone.text.toString() != it) phone.setText(it) }
        clearButton = Button(context)
        clearButton.setOnClickListener(ClickDispatcher(this))
        val summary = SummaryLayout(context)
        presenter.total.observe(viewLifecycleOwner) { summary.setTotal(it) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(phone)
            addView(clearButton)
            addView(summary)
        }
    }

    /** A message of the checkout in a dialog (shoppingcart.checkout.CheckoutDialogClickListener); an empty one shows none. */
    fun showMessage(message: String) {
        if (message.isNotEmpty()) AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The server's answer to a cart action ([shoppingCartAction] for seller [sellerID]): its message, else its code. */
    fun showReturnCodeDialog(result: ReturnCode, shoppingCartAction: String, sellerID: Int, sellerIdRequestTimes: Int) =
        showMessage(result.Message ?: result.ReturnCode.orEmpty())

    private fun bind(field: EditText, value: String?, store: (String) -> Unit) {
        field.setText(value)
        field.doAfterTextChanged { store(it.toString()) }
    }

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment"
    }
}
