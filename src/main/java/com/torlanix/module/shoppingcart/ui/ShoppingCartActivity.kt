package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import android.widget.Toast
import app.config.AppConfig
import app.shoppingcart.coupon.CouponRepository
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import cartresources.R.string as Strings

/**
 * The native cart (route ShoppingCartActivity, where the web cart is switched off): the check page
 * of the member's cart, then its checkout and coupon pages, in content_frame. The cart loads at the
 * start and again each time the checkout asks for it (CheckoutAndDeliveryPresenter.cartRequests).
 */
class ShoppingCartActivity : NyActionBarActivity() {
    private val presenter: CheckoutAndDeliveryPresenter get() = CheckoutAndDeliveryPresenter.shared

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.content_holder)
        setSupportActionBar(findViewById(IdRes2.toolbar))
        setActionBarTitle(getString(Strings.native_cart_title))
        presenter.cartRequests.observe(this) { loadCart() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(IdRes2.content_frame, ShoppingCartCheckSalePageFragment()).commit()
        }
    }

    private fun loadCart() {
        CouponRepository(AppConfig.getShopId()).callShoppingcart({ cart ->
            runOnUiThread {
                presenter.shoppingCart.value = cart
                presenter.refresh()
            }
        }, { message -> runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() } })
    }
}
