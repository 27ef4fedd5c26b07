package com.torlanix.module.shoppingcart.ui.checksalepage

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.ui.ClickDispatcher
import app.config.AppConfig
import app.prilavik.PrilaVikAdapter
import app.prilavik.PrilaVikComponent
import app.prilavik.PrilaVikHelper
import app.prilavik.RetailStoreIdResolver
import app.webapi.WebApiClient
import cartmode.AddToCartMode
import cartmode.DefaultAddToCartMode
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import kotlinx.coroutines.launch
import prefs.CartPreferences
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

/**
 * The cart's sale page check: the cart's lines, the store picker, the extra items the cart offers
 * (PrilaVik, loaded again with the cart), and the button that goes on to checkout.
 */
class ShoppingCartCheckSalePageFragment : Fragment() {
    private val presenter = CheckSalePagePresenter(this)

    /** The extra-purchase list's host: a card's add to cart loads the cart again, a card's tap opens its sale page. */
    private val prilaVik = object : PrilaVikComponent {
        override val activity: Activity get() = requireActivity()
        override val isCartEnabled = true
        override val shoppingCartMode: AddToCartMode = DefaultAddToCartMode()

        override fun addToCart() {
            ApplicationEnv.instance().dispatcher().dispatch(CheckoutEvent.GetShoppingCart)
        }

        override fun openSalePage(salePage: SalePage) = PrilaVikHelper().openSalePage(activity, salePage)
    }
    private val extraItems = PrilaVikAdapter().apply {
        prilaVikComponent = prilaVik
        salePages = emptyList()
    }

    /** Goes on to checkout; its click is ClickDispatcher's (case 26). */
    lateinit var submitButton: Button
        private set

    /** The chosen retail store's line; it shows the store again when the page comes back from the picker. */
    private lateinit var storeSelector: ShoppingCartRetailStoreSelector

    fun checkSalePagePresenter(): CheckSalePagePresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val lines = TextView(context)
        CheckoutAndDeliveryPresenter.shared.shoppingCart.observe(viewLifecycleOwner) { cart ->
            val pages = cart?.shoppingCartData?.talmeRiaList.orEmpty().flatMap { it.salePageList }
            lines.text = pages.joinToString("\n") {
                getString(Strings.native_cart_line, it.title, it.qty.toPlainString(), it.totalPayment.toPlainString())
            }
            loadExtraItems()
        }
        storeSelector = ShoppingCartRetailStoreSelector(context)
        submitButton = Button(context)
        submitButton.text = getString(Strings.native_cart_checkout)
        submitButton.setOnClickListener(ClickDispatcher(this))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(lines)
            addView(storeSelector)
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = extraItems
            })
            addView(submitButton)
        }
    }

    /** The extra items of the member's cart (of its retail store, for a retail store's cart). */
    private fun loadExtraItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            val storeId = RetailStoreIdResolver(CartPreferences(requireContext()), 0).getRetailStoreId()
            extraItems.salePages = runCatching {
                WebApiClient.webApiService.getExtraPurchaseSalePages(AppConfig.getShopId(), storeId).body()?.Data
            }.getOrNull().orEmpty()
            extraItems.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        storeSelector.refresh()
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
