package com.torlanix.module.shoppingcart.ui.checksalepage

import app.brivanor.ui.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cartresources.R.string as Strings
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import androidx.fragment.app.Fragment
import app.shoppingcart.event.CheckoutEvent
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import modules.ApplicationEnv

/** The cart's sale page check: the cart's lines, the store picker, and the button that goes on to checkout. */
class ShoppingCartCheckSalePageFragment : Fragment() {
    private val presenter = CheckSalePagePresenter(this)

    /** Goes on to checkout; its click is ClickDispatcher's (case 26). */
    lateinit var submitButton: Button
        private set

    fun checkSalePagePresenter(): CheckSalePagePresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val lines = TextView(context)
        CheckoutAndDeliveryPresenter.shared.shoppingCart.observe(viewLifecycleOwner) { cart ->
            val pages = cart?.shoppingCartData?.talmeRiaList.orEmpty().flatMap { it.salePageList }
            lines.text = pages.joinToString("\n") {
                getString(Strings.native_cart_line, it.title, it.qty.toPlainString(), it.totalPayment.toPlainString())
            }
        }
        submitButton = Button(context)
        submitButton.text = getString(Strings.native_cart_checkout)
        submitButton.setOnClickListener(ClickDispatcher(this))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(lines)
            addView(ShoppingCartRetailStoreSelector(context))
            addView(submitButton)
        }
    }

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment"
    }
}

/** Submitting the checked cart asks for the cart once more and opens the checkout in the same container. */
class CheckSalePagePresenter(private val fragment: ShoppingCartCheckSalePageFragment) {
    fun submit() {
        ApplicationEnv.instance().dispatcher().dispatch(CheckoutEvent.GetShoppingCart)
        val container = fragment.view?.parent as? View ?: return
        if (container.id == View.NO_ID) return
        fragment.parentFragmentManager.beginTransaction()
            .replace(container.id, ShoppingCartCheckoutAndDeliveryFragment())
            .addToBackStack(ShoppingCartCheckoutAndDeliveryFragment.ID)
            .commit()
    }
}
