package com.torlanix.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * A web page screen: shows [url] in its WebView. The WebView exists from onCreate, so a subclass
 * may set it up (or hide it) there; [url], set before or in onCreate, is loaded once the view is
 * created. A subclass gives its own client through [createWebViewClient], on [ControlsWebViewClient].
 */
open class WebViewWithControlsFragment : Fragment() {

    var url: String? = null

    /** The page's title in the action bar, given by the subclass. */
    var pageTitle: String? = null

    /** The same title, as some pages name it. */
    var title: String? by this::pageTitle

    private var webView: WebView? = null

    fun getWebView(): WebView? = webView

    open fun createWebViewClient(): WebViewClient = ControlsWebViewClient()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = createWebViewClient()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageTitle?.let { updateTitle(it) }
        // A page opened for a link it is handed reads it from its arguments.
        (url ?: arguments?.getString("com.torlanix.extra.url"))?.let { webView?.loadUrl(it) }
    }

    /** Moves the page down by [offset] pixels, below what the page's host lays over its top. */
    fun setContentOffset(offset: Float) {
        webView?.setPadding(0, offset.toInt(), 0, 0)
    }

    /** Shows [title] in the host's action bar. */
    fun updateTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /** The page's client: pages of the shop load in place. */
    open inner class ControlsWebViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }
}
