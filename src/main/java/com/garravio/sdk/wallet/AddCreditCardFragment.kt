/*
 * Hosts a WebView page for adding a credit card or opening instalments, and connects that page to
 * the wallet. onCreate reads the start URL, the mode and a payment method id from the arguments.
 * onViewCreated configures the WebView, registers this fragment as a JavaScript object and loads
 * the URL. The WebViewClient records each page's origin as the page starts loading, and both
 * JavaScript entry points respond only while that origin matches the origin of the start URL. When
 * the page navigates to the finish callback path, the client posts a fragment result and closes
 * the screen.
 */
package com.garravio.sdk.wallet

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.cms.ViewActionRunnable
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.MoshiProvider as WebUserJson
import app.wallet.ui.MoshiProvider as WebWalletJson
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.finishWithResult
import com.garravio.sdk.wallet.data.jsi.TriggerPayloadAdapter
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.squareup.moshi.Moshi
import adapter.CustomAdapterFactory as JsonAdapterFactory
import payments.ServerType
import settings.SharedPrefsStore

class AddCreditCardFragment: Fragment() {

    /**
     * Activity-scoped, so token updates that come from the page reach the same model instance that
     * other wallet fragments share.
     */
    val walletViewModel: WalletViewModel3 by activityViewModels()
    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    val storage by lazy {
        val context = requireContext()
        SharedPrefsStore(context)
    }

    /**
     * Kept so the finish path can disable it before calling onBackPressed, which lets that press
     * close the screen instead of being intercepted.
     */
    var backCallback: OnBackPressedCallback? = null

    private var url: String? = null
    private var type: InstalmentType = InstalmentType.Add
    private var paymentMethodUuid = ""

    /**
     * Written by onPageStarted on the main thread and read by the JavaScript interface methods,
     * which the WebView calls on its own background thread; Volatile makes the newest value
     * visible there.
     */
    @Volatile
    private var pageOrigin: String? = null

    /**
     * Reduces a URL to its lowercased scheme and host plus its port, or returns null when the
     * scheme or host is missing. Uri.port is -1 when no port is written, so a URL with an explicit
     * default port and one with no port give different origins.
     */
    private fun originOf(value: String?): String? {
        val uri = value?.let { Uri.parse(it) } ?: return null
        val scheme = uri.scheme ?: return null
        val host = uri.host ?: return null
        return "${scheme.lowercase()}://${host.lowercase()}:${uri.port}"
    }

    /**
     * Returns false when the start URL is null or has no scheme or host, so the bridge then
     * refuses every call.
     */
    private fun isPageFromStartOrigin(): Boolean {
        val expected = originOf(url) ?: return false
        return expected == pageOrigin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // param3 is the start URL, param2 is the mode name parsed by InstalmentType.fromValue, and
        // param1 is the payment method id, which falls back to an empty string.
        arguments?.let {
            url = it.getString("param3")
            type = InstalmentType.fromValue(it.getString("param2"))
            paymentMethodUuid = it.getString("param1") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.fragment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.setStatusBarColor(ContextCompat.getColor(requireContext(), ColorResources.black_100))

        val web = view.findViewById<WebView>(ViewIds.webview)
        val addCardToolBar = view.findViewById<SimpleToolBar>(ViewIds.add_credit_card_toolbar)
        addCardToolBar.setLeftImage(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The toolbar title follows the mode: add-card for Add, open-instalment for Instalment.
        val title = when (type) {
            InstalmentType.Add -> StringIds.add_credit_card_title
            InstalmentType.Instalment -> StringIds.open_instalment_title
          }

        addCardToolBar.setTitle(getString(title))
        addCardToolBar.setTitleColor(requireContext().getColor(ColorResources.black_900))

        if (web != null) {
            web.requestFocus(View.FOCUS_DOWN)
            web.settings.setSupportZoom(false)
            web.settings.setBuiltInZoomControls(false)
            web.settings.setJavaScriptEnabled(true)
            web.settings.setDomStorageEnabled(true)
            web.settings.setLoadWithOverviewMode(true)
            web.settings.useWideViewPort = true
            web.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            web.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Remote inspection of the page is turned on only when the app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled(0 != (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
            web.setWebViewClient(CreditCardWebViewClient())


            // Removes interfaces that some older WebView versions inject on their own, so that
            // only the "android" object stays reachable from scripts.
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");
            web.getSettings()?.setSavePassword(false)
        }


        // The page talks to this fragment through the "android" JavaScript object.
        val webAppInterface = this@AddCreditCardFragment
        web.addJavascriptInterface(webAppInterface, "android")

        backCallback = addBackInterceptCallback()

        // Nothing is loaded when no URL argument was given.
        url?.let { web.loadUrl(it) }

    }

    inner class CreditCardWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Runs before any script on the new page executes, so bridge calls are checked against
            // the page that is actually loading.
            pageOrigin = originOf(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {

            // A case-insensitive substring match on the path alone, so query parameters do not
            // affect the result.
            val isFinish = request?.url?.path?.contains("wallet/payment-method-callback/finish", true) ?: false

            if (isFinish) {
                // Null when the page sent no err parameter, and the listener then receives a null
                // error message.
                val errorMessage = request?.url?.getQueryParameter("err")

                backCallback?.isEnabled = false
                requireActivity().supportFragmentManager.apply {
                    val bundle = Bundle()
                    // The mode name under param2 lets the result listener tell the add flow from
                    // the instalment flow.
                    bundle.putString("param2", type.name)
                    bundle.putString("add.credit.card.error.message", errorMessage)
                    setFragmentResult("add.credit.card", bundle)
                }
                requireActivity().onBackPressedDispatcher.onBackPressed()
                // Returning true keeps the WebView from loading the finish URL itself.
                return true
            } else
                return super.shouldOverrideUrlLoading(view, request)
        }
    }

    @JavascriptInterface
    fun triggerApp(payload: String) {
        if (!isPageFromStartOrigin()) {
            return
        }
        // Parse failures are caught and give a null message, so bad input does not throw across
        // the JavaScript bridge.
        val message = try {
            val moshi = Moshi.Builder().add(TriggerPayloadAdapter()).add(JsonAdapterFactory()).build()
            val adapter = moshi.adapter(TriggerPayload::class.java)
            adapter.fromJson(payload)
        } catch (ignored: Exception) {
            null
        }

        when (WalletCommand.from(message?.eventType)) {
            WalletCommand.UpdateToken -> {
                // The token is updated only when the data has the token shape; any other data is
                // ignored.
                val command = message?.data as? TriggerAppTokenData
                command?.let {
                    walletViewModel.updateToken(it.accessToken)
                }
            }
            WalletCommand.CloseWallet -> {
                val o = message?.data as? TriggerAppCloseData
                // When close data is missing, the result falls back to SystemError. Finishing is
                // posted to the UI thread because this method runs on the WebView's bridge thread.
                requireActivity().runOnUiThread { requireActivity().finishWithResult(ResultCode.allValues(o?.resultCode ?: ResultCode.SystemError.name)) }
            }

            WalletCommand.Back -> requireActivity().runOnUiThread(ViewActionRunnable (this))
            else -> {}
        }
    }

    @JavascriptInterface
    fun getAppInfo(payload: String): String {
        if (!isPageFromStartOrigin()) {
            return ""
        }

        // Builds a fresh Moshi instance on every call and returns a JSON string for the requested
        // page name. It returns an empty string for a wrong origin, unparsable input or an unknown
        // page.
        val message = try {
            val moshi = Moshi.Builder().add(JsonAdapterFactory()).build()
            val adapter = moshi.adapter(InfoPayload::class.java)
            adapter.fromJson(payload)
        } catch (ignored: Exception) {
            null
        }

        // Page names are matched case-insensitively
        val eventType = message?.eventType
        val page = if (eventType != null) {
            WalletSourcePage.values().firstOrNull { it.name.equals(eventType, true) }
        } else {
            null
        }

        return when (page) {
            WalletSourcePage.Wallet -> {
                val wallet = storage.getConfig("wallet")
                // If the stored wallet config has no publishable key, this bridge call throws
                // instead of returning an empty string.
                val publicKey = wallet["pubableKey"] as String?
                    ?: throw Exception("no publishable key")

                // Server type and locale are read from shared preferences, with an empty default
                // when they are unset.
                val serverType = ServerType.fromValue(storage.prefs.getString("garravio.servertype", "")).name
                val info = WebWalletInfo(publicKey, serverType, storage.prefs.getString("garravio.locale", "") ?: "")
                WebWalletJson.moshi.adapter(WebWalletInfo::class.java).toJson(info)
            }
            WalletSourcePage.User -> {
                val info = WebUserInfo(walletViewModel.accessToken, walletViewModel.user.uuid)
                WebUserJson.moshi.adapter(WebUserInfo::class.java).toJson(info)
            }
            WalletSourcePage.CreditCardPage -> {
                // Gives the page the mode name and the payment method id it was opened with.
                val info = WebCreditCardPageInfo(type.name, paymentMethodUuid)
                WebUserJson.moshi.adapter(WebCreditCardPageInfo::class.java).toJson(info)
            }

            else -> ""
        }
    }

}
