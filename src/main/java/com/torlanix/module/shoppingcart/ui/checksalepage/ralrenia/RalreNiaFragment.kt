package com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import couponwrapper.CouponWrapper

/**
 * The checkout's coupon page, where a discount code is typed in. Its code field is emptied through
 * app.ui.observer.ChangeObserver (kind 4); its confirm hands the choices to the checkout.
 */
class RalreNiaFragment : Fragment() {
    val viewModel: RalreNiaViewModel by viewModels()

    companion object {
        const val ID = "com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment"
    }
}

/** The coupon page's rows ([wrappers]), its loading state, and the checkout that takes the choices ([actions]). */
class RalreNiaViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val wrappers = MutableLiveData<List<CouponWrapper>>()
    val actions: CheckoutAndDeliveryPresenter get() = CheckoutAndDeliveryPresenter.shared
}
