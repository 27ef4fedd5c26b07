/*
 * Hosts the web shopping-cart checkout. onCreate clears and reseeds WebView cookies, attaches the
 * wallet launcher, then composes a Scaffold whose top bar and content are built by helper classes.
 * Those helpers read the internal fields taskRunner, backState, viewModelLazy and
 * walletResultHandler. Back presses are routed by the handler's current BackAction, and Google Pay
 * activity results resume a suspended continuation once. onResume enqueues a ResumeTask only when
 * the global ResumeVerifyFlag asks for it.
 */
package com.torlanix.module.shoppingcart.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import callback.CartCallbackHolder
import app.shoppingcart.navigation.BackActionCallback
import app.shoppingcart.navigation.BackActionHandler
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.wallet.WalletLauncherActivityStore
import cookie.WebCookieHelper
import app.googlepay.ContinuationHolder
import app.googlepay.GooglePayOnActivityResult
import app.googlepay.GooglePayStatus
import app.header.BackAction
import app.header.BackIcon
import res.R.anim as AnimRes
import resume.ResumeVerifyFlag
import task.CallbackTask
import task.ResumeTask
import urlhandler.LauncherActivityHost
import app.webview.urloverride.WebLauncherHolder
import melnolor.state.MelnoLorViewModel
import kotlin.coroutines.resume

/**
 * Shopping Cart
 *
 * Loads the URL of the route argument in a WebView.
 * If the argument contains no URL, the configured web view link is loaded instead.
 */
class ShoppingCartV2Activity : NyActionBarActivity() {

    /**
     * Provides the web view, JS interfaces, interceptors, receiver registry, title and task queue
     * used by the helpers; each activity instance builds its own.
     */
    internal val taskRunner = MelnoLorViewModel()

    /**
     * Starts as Back; while it is Nothing, BackPressGuard ignores top-bar taps.
     */
    internal val backState = mutableStateOf<BackIcon>(BackIcon.Back)

    /**
     * Built over taskRunner; its backAction chooses the branch taken in onBackPressed.
     */
    internal val backPressHandler = BackActionHandler(taskRunner)

    private val walletStore = WalletLauncherActivityStore(this)

    /**
     * Lazy, so the wallet holder is built on first access in onCreate rather than at field
     * initialisation; WebViewInitializer reuses this same instance.
     */
    internal val viewModelLazy = lazy {
        WebLauncherHolder(walletStore.wallet)
    }

    /**
     * Holds the Google Pay continuation that onActivityResult resumes and then clears.
     */
    internal val walletResultHandler = ContinuationHolder()

    /**
     * Clears the global cart callback after finishing and replaces the default transition with
     * none_anim entering and leave_bottom exiting.
     */
    override fun finish() {
        super.finish()
        CartCallbackHolder.setCallback(null)
        overridePendingTransition(AnimRes.none_anim, AnimRes.leave_bottom)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Google Pay request, handed to the waiting continuation
        if (requestCode == 102) {
            // Example: RESULT_CANCELED gives CANCELLED with an empty message and no payment data;
            // any unlisted code gives ERROR with "Unknown Error!".
            val result = when (resultCode) {
                Activity.RESULT_OK -> {
                    // With null data the SUCCESS result carries null payment data.
                    val paymentData = data?.let { PaymentData.getFromIntent(it) }
                    GooglePayOnActivityResult(GooglePayStatus.SUCCESS, "", paymentData)
                }
                Activity.RESULT_CANCELED -> GooglePayOnActivityResult(GooglePayStatus.CANCELLED, "", null)
                AutoResolveHelper.RESULT_ERROR -> {
                    val status = AutoResolveHelper.getStatusFromIntent(data)
                    // An error status without a message yields an empty message.
                    GooglePayOnActivityResult(GooglePayStatus.ERROR, status?.statusMessage ?: "", null)
                }
                else -> GooglePayOnActivityResult(GooglePayStatus.ERROR, "Unknown Error!", null)
            }
            walletResultHandler.continuation?.resume(result)
            // Clearing keeps a later result from resuming the same continuation again, which
            // Kotlin rejects with IllegalStateException.
            walletResultHandler.continuation = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The captured super call lets the back handlers fall back to the default activity
        // behaviour later, possibly after the page answers.
        val originalBackPressed = { super.onBackPressed() }
        // JsiBack queues a callback so the page can respond first, NativeBack is handled at once,
        // and any other action swallows the press.
        when (backPressHandler.backAction) {
            BackAction.JsiBack -> backPressHandler.viewModel.taskQueue.enqueue(
                CallbackTask(BackActionCallback(backPressHandler, originalBackPressed)),
            )
            BackAction.NativeBack -> BackActionHandler.performNativeBack(backPressHandler, originalBackPressed)
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset so the first onResume after creation enqueues no ResumeTask.
        ResumeVerifyFlag.needResumeVerify = false

        val bridgeConfig = WebCookieHelper(this)
        CookieManager.getInstance().removeAllCookies { }
        // Each token cookie is added only when that token exists; a null token leaves the cookie
        // absent.
        bridgeConfig.tokenStore.getUAuthToken()?.let { uAuth ->
            bridgeConfig.addCookie("uAUTH", uAuth)
        }

        bridgeConfig.tokenStore.getAuthToken()?.let { auth ->
            bridgeConfig.addCookie("AUTH", auth)
        }

        bridgeConfig.addCookie("appVer", bridgeConfig.appConfig.getAppVersion())

        // The ad track id is sent only when tracking is not limited on a production build. In every
        // other case "direct" is both stored and sent.
        if (!bridgeConfig.adTrackingHelper.isAdTrackingLimited && bridgeConfig.adTrackingHelper.isProductionBuild) {
            val traceFr = bridgeConfig.adTrackingHelper.adTrackId
            bridgeConfig.addCookie("trace-fr", traceFr)
        } else {
            bridgeConfig.adTrackingHelper.setTraceFrom("direct")
            bridgeConfig.addCookie("trace-fr", "direct")
        }

        // Note: init wallet for google pay
        viewModelLazy.value.launcher.attach(LauncherActivityHost(this))

        setContent {
            // Observing the title LiveData as Compose state makes title changes recompose the top
            // bar.
            val title = taskRunner.title.observeAsState()
            Scaffold(
                topBar = { ShoppingCartContent(this@ShoppingCartV2Activity, title)() },
                content = { contentPadding -> ScaffoldContent(this@ShoppingCartV2Activity)(contentPadding) },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before enqueueing, so one request yields exactly one ResumeTask.
        if (ResumeVerifyFlag.needResumeVerify) {
            ResumeVerifyFlag.needResumeVerify = false
            taskRunner.taskQueue.enqueue(ResumeTask())
        }
    }
}
