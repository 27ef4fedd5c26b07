/*
 * Runs a Google Pay checkout through the TapPay SDK for one bridge request and sends a PayResult
 * back over the bridge. GooglePayLauncher forwards every BridgeHandler call to the private
 * GooglePayJsMethod, which takes its method and event name from the ActionEvent annotation on
 * PayRequest. handle starts a main-thread coroutine and returns at once. That coroutine checks the
 * keys, sets up the SDK, confirms the device is ready to pay and hands over the transaction info.
 * It then suspends on the shared ContinuationHolder until something resumes it with a
 * GooglePayOnActivityResult. attach has to run before handle, because each ResponseCallback takes
 * the executor that is stored when handle runs.
 */
package app.googlepay

import android.app.Activity
import android.content.Context
import android.util.Log
import app.config.AppConfig
import bridge.ActionEvent
import bridge.BridgeHandler
import bridge.ResponseCallback
import bridge.BridgeMethod
import cardconfig.CardConfig
import com.google.android.gms.wallet.TransactionInfo
import com.google.gson.Gson
import deeplink.createScope
import java.math.BigDecimal
import jsbridge.TaskDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import paycallback.PrimeFailureCallback
import paycallback.PrimeSuccessCallback
import payinfo.CardInfo
import payinfo.PayInfo
import payoptions.GooglePayOptions
import payrequest.PayRequest
import payresult.PayResult
import payresult.PayStatus
import prime.PrimeToken
import locale.InstanceConfig
import tech.cherri.tpdirect.api.b
import tech.cherri.tpdirect.api.c_2
import tech.cherri.tpdirect.api.e_2
import tech.cherri.tpdirect.api.f_2
import tech.cherri.tpdirect.api.g_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * If PayRequest carries no ActionEvent annotation, the delegate is built with null, so getMethod
 * and getEventName both return null.
 */
class GooglePayLauncher(
    context: Context,
    onActivityResult: ContinuationHolder
) : BridgeHandler<PayRequest> by GooglePayJsMethod(
    PayRequest::class.annotations.filterIsInstance<ActionEvent>()
        .firstOrNull(), context, onActivityResult
) {
    private class GooglePayJsMethod(
        actionEvent: ActionEvent?,
        private val context: Context,
        private val onActivityResult: ContinuationHolder
    ) : BridgeHandler<PayRequest> {

        private val method: BridgeMethod? = actionEvent?.method
        private val eventName: String? = actionEvent?.eventName
        override fun getMethod() = method
        override fun getEventName() = eventName

        /**
         * Written by attach and read only when handle builds a ResponseCallback, so a later attach
         * affects only later requests.
         */
        private var executor: TaskDispatcher? = null

        override fun attach(executor: TaskDispatcher) {
            this.executor = executor
        }

        override fun handle(
            params: PayRequest?,
            taskCode: String?
        ): String? {
            // Pairs the dispatcher with taskCode so the asynchronous answer reaches the request
            // that asked for it.
            val responseCallback = ResponseCallback<PayResult>(
                executor,
                taskCode
            )
            // Every step below, including the suspended waits, resumes on the main dispatcher.
            createScope(Dispatchers.Main).launch {
                val tapPayEnv = if (AppConfig.isSandboxMode()) {
                    f_2.Sandbox
                } else {
                    f_2.Production
                }
                val appId = AppConfig.getTapPaySetting()?.appId()
                val appKey = AppConfig.getTapPaySetting()?.appKey()
                // appId only has to be non-null, while appKey must also be non-empty; for example
                // appKey "" ends the request with ERROR_NO_KEY before any SDK call.
                if (appId == null || appKey.isNullOrEmpty()) {
                    responseCallback.respond(
                        PayResult(
                            PayStatus.ERROR_NO_KEY,
                            "TapPay SDK launch failed: no appId or appKey",
                            null
                        )
                    )
                    return@launch
                }
                g_2.f(context, appId, appKey, tapPayEnv)
                val supportTypes = arrayOf(
                    c_2.Visa,
                    c_2.MasterCard,
                    c_2.JCB,
                    c_2.AmericanExpress
                )
                val supported3DS = arrayOf(b.Cryptogram3DS)
                val cardTypesConfig = CardConfig().apply {
                    cardTypes = supportTypes
                    authMethods = supported3DS
                }
                val option = GooglePayOptions().apply {
                    emailRequired = false
                    phoneNumberRequired = false
                    shippingAddressRequired = false
                }
                // The Context passed to the launcher must be an Activity, otherwise this cast
                // throws ClassCastException.
                val tappay = e_2(context as Activity, cardTypesConfig, option)
                // Suspends until ResumeCallback delivers the readiness flag and message; a false
                // flag ends the request with ERROR_NO_CARD, and a missing message shows as "msg =
                // null".
                val checkPayAvailable = suspendCoroutine<Pair<Boolean, String?>> {
                    tappay.g(
                        ResumeCallback(it)
                    )
                }
                if (!checkPayAvailable.first) {
                    responseCallback.respond(
                        PayResult(
                            PayStatus.ERROR_NO_CARD,
                            "Cannot use Pay with Google. msg = ${checkPayAvailable.second}",
                            null
                        )
                    )
                    return@launch
                }
                // A null request or a null amount falls back to zero; BigDecimal.toString keeps
                // the scale, so 120.50 is sent as "120.50" and the fallback as "0".
                val totalAmount = params?.totalAmount() ?: BigDecimal.ZERO
                val tappayInfo = TransactionInfo.newBuilder()
                    .setTotalPriceStatus(3)
                    .setTotalPrice(totalAmount.toString())
                    .setCurrencyCode(InstanceConfig(context).currencyCode())
                    .build()
                tappay.h(tappayInfo, 102)
                // Waits for the activity result; a still pending continuation is completed with an error first.
                val result = suspendCancellableCoroutine<GooglePayOnActivityResult> { continuation ->
                    onActivityResult.continuation?.let {
                        try {
                            // The earlier request then answers ERROR_PAY_ERROR with the message
                            // "continuation leak!".
                            it.resume(
                                GooglePayOnActivityResult(
                                    GooglePayStatus.ERROR, "continuation leak!", null
                                )
                            )
                        } catch (e: IllegalStateException) {
                            // Resuming a continuation that has already completed throws
                            // IllegalStateException, so that case is only logged.
                            Log.e("GooglePayOnActivityResultProcessor", "continuation leak!")
                        }
                    }
                    // Storing this continuation is the only path by which the activity result
                    // reaches this coroutine; until then the launch stays suspended.
                    onActivityResult.continuation = continuation
                }
                // Only SUCCESS goes on to request a prime, and its response comes from whichever
                // of the two callbacks is invoked.
                when (result.status) {
                    GooglePayStatus.SUCCESS -> {
                        tappay.f(
                            result.paymentDataResult,
                            object : PrimeSuccessCallback {
                                override fun onSuccess(
                                    prime: String?,
                                    cardInfo: CardInfo?,
                                    payInfo: PayInfo?
                                ) {
                                    responseCallback.respond(
                                        PayResult(
                                            PayStatus.SUCCESS,
                                            "", PrimeToken(prime!!)
                                        )
                                    )
                                }

                            },
                            object : PrimeFailureCallback {
                                override fun onFailure(status: Int, message: String) {
                                    // For example, status 88 with message "timeout" gives "Tap pay
                                    // get Prime failed: status 88 - timeout".
                                    responseCallback.respond(
                                        PayResult(
                                            PayStatus.ERROR_NO_PRIME,
                                            "Tap pay get Prime failed: status $status - $message",
                                            null
                                        )
                                    )
                                }

                            })
                    }

                    GooglePayStatus.CANCELLED -> {
                        responseCallback.respond(
                            PayResult(
                                PayStatus.ERROR_PAY_CANCEL,
                                "",
                                null
                            )
                        )
                    }

                    GooglePayStatus.ERROR -> {
                        // The message is passed through from the activity result, so a superseded
                        // request reports "continuation leak!" here.
                        responseCallback.respond(
                            PayResult(
                                PayStatus.ERROR_PAY_ERROR,
                                result.message, null
                            )
                        )
                    }
                }
            }
            // Always null, because the real answer is sent later through responseCallback.
            return null
        }

        /**
         * Creates a new Gson instance on each call to turn the bridge JSON into a PayRequest.
         */
        override fun parse(json: String): PayRequest = Gson().fromJson(json, PayRequest::class.java)

    }
}
