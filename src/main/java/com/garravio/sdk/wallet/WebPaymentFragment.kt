/*
 * Hosts a payment page in a WebView and reports how it ended as the "pay.request" fragment result
 * on the activity's fragment manager. onCreate reads the URL and title from arguments before
 * onViewCreated uses them. The flow ends in one of two ways. A back press records pay.interrupt. A
 * navigation to the finish host records the redirectUrl and err query parameters.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.ViewIds
import app.wallet.ui.addBackInterceptCallback

class WebPaymentFragment : Fragment() {
    /**
     * Enabled while the page is shown, so back presses go to the interception set up in
     * onViewCreated.
     */
    private var backCallback: OnBackPressedCallback? = null
    private var url: String? = null
    private var title: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_100)
        val webview = view.findViewById<WebView>(ViewIds.webview)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.add_credit_card_toolbar)

        toolbar.setLeftImage(
            DrawableResources.icon_common_close,
            requireContext().getColor(ColorResources.black_900)
        ) {
            // The close icon goes through the dispatcher, so it reaches the same back interception
            // as the system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // A null title leaves the toolbar's existing title unchanged.
        title?.let(toolbar::setTitle)
        toolbar.setTitleColor(requireContext().getColor(ColorResources.black_900))
        webview?.requestFocus(View.FOCUS_DOWN)
        webview?.settings?.let { webSettings ->
            webSettings.setSupportZoom(false)
            webSettings.builtInZoomControls = false
            webSettings.domStorageEnabled = true
            webSettings.javaScriptEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.mixedContentMode =
                WebSettings.MIXED_CONTENT_NEVER_ALLOW // 不允许https加载的页面中混合http请求
        }
        webview?.webViewClient = PaymentWebViewClient()
        // 局部开放JS接口,漏洞
        webview?.removeJavascriptInterface("searchBoxJavaBridge_");
        webview?.removeJavascriptInterface("accessibility");
        webview?.removeJavascriptInterface("accessibilityTraversal");
        webview?.settings?.savePassword = false

        backCallback = addBackInterceptCallback(true) {
            // Disabled first. Otherwise the onBackPressed call below would come back into this
            // same callback instead of reaching the next handler.
            backCallback?.isEnabled = false
            // Only a listener registered on the activity's supportFragmentManager for
            // "pay.request" receives this bundle, which holds only pay.interrupt = true.
            requireActivity().supportFragmentManager.setFragmentResult("pay.request", Bundle().apply {
                putBoolean("pay.interrupt", true)
            })
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // If url is null nothing is loaded and the WebView stays blank.
        url?.let(webview::loadUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Missing keys give null, which later skips loadUrl or setTitle.
            url = it.getString("param3")
            title = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutResources.fragment_web, container, false)
    }

    inner class PaymentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            webResourceRequest: WebResourceRequest?
        ): Boolean {
            // The payment page signals completion by navigating to this host
            val finishDomain = webResourceRequest?.url?.host
            // Matches any URL whose host equals wallet-payment-finished, ignoring letter case;
            // scheme and path are not checked.
            if (finishDomain != null && finishDomain.equals(
                    "wallet-payment-finished",
                    ignoreCase = true
                )
            ) {
                // Disabled for the same reason as in the back callback: the onBackPressed below
                // must leave the fragment, not record pay.interrupt.
                backCallback?.isEnabled = false
                requireActivity().supportFragmentManager.setFragmentResult(
                    "pay.request",
                    Bundle().apply {
                        // A query parameter that is absent is stored as null under its key.
                        putString("pay.result", webResourceRequest?.url?.getQueryParameter("redirectUrl"))
                        putString("pay.err", webResourceRequest?.url?.getQueryParameter("err"))
                    }
                )
                requireActivity().onBackPressedDispatcher.onBackPressed()
                // Returning true stops the WebView from loading the finish URL.
                return true
            }
            // Any other URL falls back to the default handling, which lets the WebView load it
            // itself.
            return super.shouldOverrideUrlLoading(view, webResourceRequest)
        }
    }
}
