package app.shoppingcart.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import couponwrapper.CouponWrapper

/**
 * The cart coupon picker's state: its rows ([couponList], also read by the checkout's confirm as
 * [wrappers]), loading, the toast, error and dialog messages, and the checkout that takes the choice ([actions]).
 */
class CouponTicketCard(val repository: CouponRepository) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<ToastMessage>()
    val errorInfo = MutableLiveData<ErrorInfo>()
    val errorMessage = MutableLiveData<String>()

    /** Set when the typed code went through: the code field empties. */
    val zeroInputLiveData = MutableLiveData<Boolean>()
    val couponList: MutableLiveData<List<CouponWrapper>> get() = repository.couponList
    val wrappers: MutableLiveData<List<CouponWrapper>> get() = couponList
    val actions: CheckoutAndDeliveryPresenter get() = CheckoutAndDeliveryPresenter.shared

    /** The code being sent, until its answer came. */
    var pendingCode: String? = null
        private set

    fun load() {
        loading.postValue(true)
        repository.callShoppingcart({ cart ->
            loading.postValue(false)
            processShoppingCart(cart)
        }, { message ->
            loading.postValue(false)
            errorMessage.postValue(message)
        })
    }

    fun sendingCode(code: String) {
        pendingCode = code
    }

    fun resetLoading() {
        pendingCode = null
    }

    /**
     * Shows the cart's coupons: a given (Gift) coupon with its rule, one the cart can't use with
     * the reason, any other to select; the checkout gets the cart too.
     */
    fun processShoppingCart(shoppingCart: ShoppingCartV4) {
        couponList.postValue(shoppingCart.shoppingCartData.eCouponList.map {
            when {
                it.type == "Gift" -> CouponWrapper.RuleCoupon(it.couponId, it.sellerId, it.title, it.rule, false)
                it.errorMessage.isNotEmpty() -> CouponWrapper.InfoCoupon(it.couponId, it.sellerId, it.title, it.errorMessage, false)
                else -> CouponWrapper.SelectableCoupon(it.couponId, it.sellerId, it.title, it.type, it.isSelected)
            }
        })
        actions.shoppingCart.postValue(shoppingCart)
    }
}
