/*
 * Backs a quick-checkout order-info popup and its payment step. resetForMelnoLorFlow loads the
 * order info from the repository, spreads it into per-section LiveData and flat display fields,
 * and raises any error as a dialog event. requestPaymentUrl asks the web API for a payment page
 * and turns the return code into a URL, a dialog event or a bubble hint. The mediators
 * errorMessage, bubbleHintMessage and messageAction turn those streams into what the popup shows.
 * The errorMessage mediator stores each dialog's navigation in pendingAction, which
 * dispatch(ConfirmBtnClicked) hands to navigationEvent once and then clears.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import thirdparty.AppInfo
import app.thirdparty.AppType
import com.torlanix.data.model.px.MelnoLorPaymentReturnCode
import com.torlanix.data.model.px.MelnoLorRequestBody
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import app.config.AppConfig
import logging.CrashLogger
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melnolor.event.MelnoLorRepository
import melnolor.event.ShowNormalErrorDialog
import melnolor.event.ShowPaymentDataVerifyErrorDialog
import app.webapi.RequestMelnoLorPaymentUrlCall
import app.startup.AppContextHolder
import message.MessageActionType
import res.R

class MelnoLorViewModel(
    private val repo: MelnoLorRepository = MelnoLorRepository()
) : ViewModel() {

    /**
     * In buildAppliedDiscount, the type of the selected PayInfo is parsed by
     * StatisticsTypeDef.from when no type is passed in.
     */
    data class PayInfo(
        val displayName: String,
        val type: String
    )

    data class ReceiverInfo(
        val name: String,
        val phone: String,
        val address: String
    )

    data class PromotionInfo(
        val discount: BigDecimal,
        val hasPromotionCodeDiscount: Boolean,
        val promotionCode: String
    )

    data class ButtonClickableStatus(
        val editButtonStatus: Boolean,
        val confirmButtonStatus: Boolean,
        val checkoutButtonStatus: Boolean
    )

    /**
     * NavigationEvent : Navigation Fragment action
     */
    enum class NavigationEvent {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTradesOrderList,
        GoToShoppingCart,
        Nothing
    }

    /**
     * Both load flows write this, and it is exposed read-only as isLoading: true while a request
     * runs, and false in each finally block.
     */
    private val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * requestPaymentUrl posts all-false while a request runs and all-true in its finally block, so
     * the buttons come back on every path, failures included.
     */
    private val payInfoLiveData by lazy {
        MutableLiveData<ButtonClickableStatus>()
    }

    val buttonStatusLiveData by lazy {
        MutableLiveData<ButtonClickableStatus>()
    }

    val selectedPayInfoLiveData by lazy {
        MutableLiveData<PayInfo?>()
    }

    val receiverInfoLiveData by lazy {
        MutableLiveData<ReceiverInfo?>()
    }

    val promotionInfoLiveData by lazy {
        MutableLiveData<PromotionInfo?>()
    }

    val storeInfoLiveData by lazy {
        MutableLiveData<StoreInfoEntity>()
    }

    val invoiceInfoLiveData by lazy {
        MutableLiveData<InvoiceInfoEntity>()
    }

    val shippingInfoLiveData by lazy {
        MutableLiveData<ShippingInfoEntity>()
    }

    val paymentMethodLiveData by lazy {
        MutableLiveData<PaymentMethodEntity>()
    }

    val couponLiveData by lazy {
        MutableLiveData<CouponInfoEntity>()
    }

    val taxInfoLiveData by lazy {
        MutableLiveData<TaxInfoEntity>()
    }

    val orderSummaryLiveData by lazy { MutableLiveData<OrderSummaryEntity>() }

    val paymentUrlLiveData by lazy {
        MutableLiveData<String>()
    }

    val errorLiveData by lazy { MutableLiveData<MelnoLorError>() }

    private val eventLiveData by lazy { MutableLiveData<ShowNormalErrorDialog>() }

    val popupLiveData by lazy { MutableLiveData<MelnoLorPopup>() }

    val toastLiveData by lazy { MutableLiveData<ShowPaymentDataVerifyErrorDialog>() }

    val navigationLiveData by lazy { MutableLiveData<NavigationEvent>() }

    /** What the order-info popup's buttons ask for. */
    enum class UserIntent { CloseOrderInfoPopupClicked, ConfirmBtnClicked, ConfirmCheckoutBtnClicked, EditOrderClicked }

    // The order-info popup's view of the quick checkout.
    val isLoading: LiveData<Boolean> get() = loadingLiveData
    /**
     * Only resetForMelnoLorFlow sets these flat fields, and it overwrites each of them on every
     * successful load, with null where the data is missing.
     */
    val productsCountText = MutableLiveData<String>()
    val productsInfoText = MutableLiveData<String>()
    val recipientName = MutableLiveData<String?>()
    val recipientPhone = MutableLiveData<String?>()
    val recipientAddress = MutableLiveData<String?>()
    val isRecipientVisible = MutableLiveData<Boolean>()
    val payTypeText = MutableLiveData<String?>()
    val promotionDiscount = MutableLiveData<BigDecimal?>()
    val couponDiscount = MutableLiveData<BigDecimal?>()
    val shippingFeeDiscount = MutableLiveData<BigDecimal?>()
    val totalPrice = MutableLiveData<BigDecimal>()
    val shippingFee = MutableLiveData<BigDecimal>()
    val totalPayment = MutableLiveData<BigDecimal>()
    val checkoutHintText = MutableLiveData<String?>()

    /** The navigation its confirm button runs: that of the error shown. */
    private var pendingAction: NavigationEvent? = null

    /** The error panel's message: the order info's error or a payment request's (eventLiveData); an error without a message (a failed request, an unknown code) shows the generic one. */
    val errorMessage: MediatorLiveData<String?> by lazy {
        // The source runs only while errorMessage has an active observer, so pendingAction is
        // recorded only while the panel is being observed. Example: if API7001 arrives with a null
        // message, response.message.orEmpty() gives "", takeUnless rejects it, and the generic
        // melnolor_error_unknown text is shown.
        MediatorLiveData<String?>().apply {
            addSource(eventLiveData) { event ->
                pendingAction = event.action
                value = event.message.takeUnless { it.isNullOrEmpty() }
                    ?: AppContextHolder.getAppContext().getString(R.string.melnolor_error_unknown)
            }
        }
    }

    /** The bubble over the checkout button: the server's popup message or a payment-data check's (toastLiveData). */
    val bubbleHintMessage: MediatorLiveData<String?> by lazy {
        MediatorLiveData<String?>().apply {
            // Whichever source fired last decides the text. A null popup from a fresh load clears
            // the bubble.
            addSource(popupLiveData) { value = it?.message }
            addSource(toastLiveData) { value = it.message }
        }
    }

    /** The payment page to open (paymentUrlLiveData), as a redirect. */
    val messageAction: MediatorLiveData<Pair<MessageActionType, String?>> by lazy {
        MediatorLiveData<Pair<MessageActionType, String?>>().apply {
            // Each payment URL is wrapped as a Redirect pair. For API0009 with no data, that URL
            // is an empty string.
            addSource(paymentUrlLiveData) { value = MessageActionType.Redirect to it }
        }
    }

    val navigationEvent: MutableLiveData<NavigationEvent> get() = navigationLiveData

    /**
     * Maps a popup button to a navigation event. Every intent sets navigationEvent, so observers
     * also receive Nothing.
     */
    fun dispatch(intent: UserIntent) {
        navigationEvent.value = when (intent) {
            UserIntent.CloseOrderInfoPopupClicked -> NavigationEvent.DismissPopup
            UserIntent.ConfirmCheckoutBtnClicked -> NavigationEvent.Checkout
            UserIntent.EditOrderClicked -> NavigationEvent.GoToShoppingCart
            UserIntent.ConfirmBtnClicked -> {
                errorMessage.value = null
                // also() returns the old value before clearing it, so the stored action fires only
                // once. Example: after an API7004 dialog, pendingAction is SelectRetailStore, so
                // the first confirm navigates there and a second confirm gives Nothing.
                pendingAction.also { pendingAction = null } ?: NavigationEvent.Nothing
            }
        }
    }

    /** Loads the quick checkout of the cart of [serviceTypeValue] with the member's promo code, and shows it. */
    fun resetForMelnoLorFlow(serviceTypeValue: String, promoCode: String?, promoCodePoolGroupId: String?) {
        // Drops the previous dialog and its action before the new load. Touching errorMessage here
        // also creates the lazy mediator.
        pendingAction = null
        errorMessage.value = null
        // viewModelScope runs on the main thread, so this flow uses setValue directly, unlike
        // requestPaymentUrl, which uses postValue.
        viewModelScope.launch {
            loadingLiveData.value = true
            try {
                val info = repo.fetchOrderInfo(serviceTypeValue, promoCode, promoCodePoolGroupId)
                // The let calls update a section only when the server sent it, so a missing
                // section keeps the value from the previous load.
                info?.storeInfo?.let { storeInfoLiveData.value = it }
                info?.invoiceInfo?.let { invoiceInfoLiveData.value = it }
                info?.shippingInfo?.let { shippingInfoLiveData.value = it }
                info?.paymentMethod?.let { paymentMethodLiveData.value = it }
                info?.couponInfo?.let { couponLiveData.value = it }
                info?.taxInfo?.let { taxInfoLiveData.value = it }
                info?.orderSummary?.let { orderSummaryLiveData.value = it }
                popupLiveData.value = info?.popup
                // When the info or its summary is null, the totals come from a default-constructed
                // OrderSummaryEntity.
                val summary = info?.orderSummary ?: OrderSummaryEntity()
                val shipping = info?.shippingInfo
                productsCountText.value = AppContextHolder.getAppContext().getString(R.string.melnolor_products_count, summary.productCount)
                productsInfoText.value = summary.productTitles.joinToString(", ")
                recipientName.value = shipping?.receiverName
                recipientPhone.value = shipping?.receiverPhone
                recipientAddress.value = shipping?.receiverAddress
                // The recipient block is hidden when the name is null or empty, even if a phone or
                // address is present.
                isRecipientVisible.value = !shipping?.receiverName.isNullOrEmpty()
                payTypeText.value = info?.paymentMethod?.displayName
                promotionDiscount.value = summary.promotionDiscount
                couponDiscount.value = info?.couponInfo?.discount
                shippingFeeDiscount.value = summary.shippingFeeDiscount
                totalPrice.value = summary.totalPrice
                shippingFee.value = summary.shippingFee
                totalPayment.value = summary.totalPayment
                checkoutHintText.value = summary.checkoutHint
                // The error is published raw and also as a dialog whose confirm goes to the
                // shopping cart.
                info?.error?.let {
                    errorLiveData.value = it
                    eventLiveData.value = ShowNormalErrorDialog(it.message, NavigationEvent.GoToShoppingCart)
                }
            } catch (ex: Throwable) {
                CrashLogger.log(ex)
                // A thrown failure shows the generic message, and its confirm only dismisses the
                // popup.
                eventLiveData.value = ShowNormalErrorDialog(null, NavigationEvent.DismissPopup)
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * Any null along the chain gives null: no type passed and no selected pay info, an unknown
     * type string, no AppType for it, or no registry entry.
     */
    fun buildAppliedDiscount(statisticsTypeDef: StatisticsTypeDef? = null): AppInfo? {
        val resolvedType = statisticsTypeDef
            ?: StatisticsTypeDef.from(selectedPayInfoLiveData.value?.type)
        val appType = resolvedType?.let {
            AppType.fromStatistics(it)
        }
        return appType?.let {
            AppConfig.appInfoRegistry.findByEnum(it)
        }
    }

    fun requestPaymentUrl() {
        viewModelScope.launch {
            try {
                // start loading
                loadingLiveData.postValue(true)
                payInfoLiveData.postValue(ButtonClickableStatus(false, false, false))

                // The request carries only the repository's melnoLorId.
                val requestBody = MelnoLorRequestBody(repo.melnoLorId)
                // The blocking web call runs on the IO dispatcher, and the coroutine resumes on
                // the main thread afterwards.
                val response = withContext(Dispatchers.IO) {
                    RequestMelnoLorPaymentUrlCall(requestBody).execute()
                }

                // This local holds the server's message text, never null. It shadows the
                // errorMessage mediator inside this method.
                val errorMessage = response.message.orEmpty()
                when (MelnoLorPaymentReturnCode.from(response.returnCode)) {
                    // success
                    MelnoLorPaymentReturnCode.API0009 -> {
                        paymentUrlLiveData.postValue(response.data?.appPaymentUrl.orEmpty())
                    }

                    // The confirm after this dialog goes back to the shopping cart.
                    MelnoLorPaymentReturnCode.API7001 -> {
                        eventLiveData.postValue(
                            ShowNormalErrorDialog(
                                errorMessage,
                                NavigationEvent.GoToShoppingCart
                            )
                        )
                    }

                    // Data-check failures go to the bubble hint rather than the error panel.
                    MelnoLorPaymentReturnCode.API7002 -> {
                        toastLiveData.postValue(
                            ShowPaymentDataVerifyErrorDialog(errorMessage)
                        )
                    }

                    // This dialog carries no navigation: confirming it only closes the message.
                    MelnoLorPaymentReturnCode.API7003 -> {
                        eventLiveData.postValue(
                            ShowNormalErrorDialog(
                                errorMessage,
                                NavigationEvent.Nothing
                            )
                        )
                    }

                    // The confirm after this dialog leads to retail-store selection.
                    MelnoLorPaymentReturnCode.API7004 -> {
                        eventLiveData.postValue(
                            ShowNormalErrorDialog(
                                errorMessage,
                                NavigationEvent.SelectRetailStore
                            )
                        )
                    }

                    // unknown error
                    else -> {
                        // Any other return code drops the server message, so the generic text
                        // shows and the confirm dismisses the popup.
                        eventLiveData.postValue(
                            ShowNormalErrorDialog(
                                null,
                                NavigationEvent.DismissPopup
                            )
                        )
                    }
                }
            } catch (ex: Throwable) {
                // Unlike an unknown return code, a thrown failure leaves the popup open, because
                // its navigation is Nothing.
                CrashLogger.log(ex)

                // unknown error
                eventLiveData.postValue(
                    ShowNormalErrorDialog(
                        null,
                        NavigationEvent.Nothing
                    )
                )
            } finally {
                // finish loading
                loadingLiveData.postValue(false)
                payInfoLiveData.postValue(ButtonClickableStatus(true, true, true))
            }
        }
    }
}
