package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import androidx.lifecycle.MutableLiveData
import app.shoppingcart.event.CheckoutEvent
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import shoppingcart.checkout.CheckoutView
import shoppingcart.checkout.PayProcessConsumer
import modules.ApplicationEnv
import java.math.BigDecimal

/**
 * The cart's checkout session: the receiver form, the coupon, options and pay type chosen, the
 * other delivery options saved for each order, the total, and paying for it. The checkout screens share one
 * ([shared]); it hears the cart pickers' events through ApplicationEnv's dispatcher.
 */
class CheckoutAndDeliveryPresenter {
    val receiverName = MutableLiveData("")
    val receiverPhone = MutableLiveData("")
    val shoppingCart = MutableLiveData<ShoppingCartV4?>()
    val total = MutableLiveData<BigDecimal>(BigDecimal.ZERO)

    /** How many times the cart was asked for; the cart screen reloads on each. */
    val cartRequests = MutableLiveData(0)

    var selectedCouponId = 0L
        private set
    var selectedOptionId = 0L
        private set
    val optionStates = HashMap<Long, Boolean>()
    var selectedPayTypeIndex = -1
        private set
    var selectedPayTypeId = 0L
        private set
    private val otherOptions = HashMap<Long, Map<String, Boolean>>()

    init {
        ApplicationEnv.instance().dispatcher().register { dispatch(it) }
    }

    fun clearForm() {
        receiverName.value = ""
        receiverPhone.value = ""
    }

    fun refresh() = dispatch(CheckoutEvent.Calculate)

    fun cartDataManager(): CheckoutAndDeliveryPresenter = this

    /** The checkout page showing this session; set when the page is created. */
    var view: CheckoutView? = null

    /** The cart kept ([cartStore]) and the session's requests ([disposableManager]), all here. */
    val dataManager: CheckoutAndDeliveryPresenter get() = this
    val cartStore: CheckoutAndDeliveryPresenter get() = this
    val disposableManager: CheckoutAndDeliveryPresenter get() = this
    val compositeDisposable = CompositeDisposable()

    @JvmName("shoppingCartValue")
    fun getShoppingCart(): ShoppingCartV4? = shoppingCart.value

    /** A pay type's note, shown before its payment. */
    class PaymentData(val message: String?)

    /** What paying leads to: the pay type's note, the pay process, or only the pay type (nothing to pay). */
    enum class PayProcessResult { PaymentDialog, PayProcess, PayType }

    /**
     * Pays for the cart with its first pay type: with nothing to pay only the pay type shows, a pay
     * type with a note shows it, any other goes to the pay process (PayProcessConsumer).
     */
    fun pay() {
        val payType = shoppingCart.value?.shoppingCartData?.checkoutType?.displayPayTypeList?.firstOrNull()
        val payment = payType?.message?.let { PaymentData(it) }
        val result = when {
            (total.value ?: BigDecimal.ZERO).signum() <= 0 -> PayProcessResult.PayType
            payment != null -> PayProcessResult.PaymentDialog
            else -> PayProcessResult.PayProcess
        }
        val statistics = if (result == PayProcessResult.PayType) StatisticsTypeDef.FreeOfCharge else StatisticsTypeDef.from(payType?.statisticsTypeDef)
        compositeDisposable.add(Flowable.just(result).subscribe(PayProcessConsumer(this, payType?.displayName.orEmpty(), payment, statistics)))
    }

    fun setSelectedCoupon(couponId: Long) {
        selectedCouponId = couponId
    }

    fun setOptionStates(states: Map<Long, Boolean>) {
        optionStates.clear()
        optionStates.putAll(states)
    }

    fun setSelectedOption(optionId: Long) {
        selectedOptionId = optionId
    }

    /** The checked state of each other delivery option of [orderId], keyed by the option's id as text. */
    fun saveOtherOptions(orderId: Long, options: Map<String, Boolean>) {
        otherOptions[orderId] = HashMap(options)
    }

    fun otherOptions(orderId: Long): Map<String, Boolean> = otherOptions[orderId] ?: emptyMap()

    fun selectPayType(index: Int, payTypeId: Long) {
        selectedPayTypeIndex = index
        selectedPayTypeId = payTypeId
    }

    /**
     * Calculate sums the cart's sale page lines and the fees of the other delivery options checked
     * for any order, less the cart's coupon discount; GetShoppingCart asks the cart screen to load the cart again.
     */
    fun dispatch(event: CheckoutEvent) {
        when (event) {
            CheckoutEvent.Calculate -> {
                val data = shoppingCart.value?.shoppingCartData
                var sum = BigDecimal.ZERO
                data?.talmeRiaList?.forEach { group -> group.salePageList.forEach { sum = sum.add(it.totalPayment) } }
                val checked = otherOptions.values.flatMap { options -> options.filterValues { it }.keys }.toSet()
                data?.otherDeliveryTypeList?.filter { it.id.toString() in checked }?.forEach { sum = sum.add(it.totalFee) }
                total.value = sum.subtract(data?.couponDiscount ?: BigDecimal.ZERO)
            }
            CheckoutEvent.GetShoppingCart -> cartRequests.value = (cartRequests.value ?: 0) + 1
        }
    }

    companion object {
        val shared: CheckoutAndDeliveryPresenter by lazy { CheckoutAndDeliveryPresenter() }
    }
}
