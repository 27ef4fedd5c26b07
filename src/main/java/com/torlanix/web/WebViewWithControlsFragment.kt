package com.torlanix.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cookie.WebCookieHelper

/**
 * A web page screen: shows [url] in its WebView. The WebView exists from onCreate, so a subclass
 * may set it up (or hide it) there; [url], set before or in onCreate, is loaded once the view is
 * created. A subclass gives its own client through [createWebViewClient], on [ControlsWebViewClient].
 */
open class WebViewWithControlsFragment : Fragment() {

    // A page may set its host's toolbar buttons as the menu is built (onCreateOptionsMenu), unless it turns its menu off.
    init {
        setHasOptionsMenu(true)
    }

    var url: String? = null

    /** The page's title in the action bar, given by the subclass. */
    var pageTitle: String? = null

    /** The same title, as some pages name it. */
    var title: String? by this::pageTitle

    private var webView: WebView? = null

    /** The spinner over the page while it loads (shown by [showLoading]). */
    private var loading: ProgressBar? = null

    /** Whether the page is offered to its URL handling again when it shows again (a payment app may have paid meanwhile). */
    var shouldReloadOnResume = false

    fun getWebView(): WebView? = webView

    open fun createWebViewClient(): WebViewClient = ControlsWebViewClient()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shop's pages know the logged-in member by the AUTH cookie, as the web cart does.
        val cookies = WebCookieHelper(requireContext())
        cookies.tokenStore.getAuthToken()?.let { cookies.addCookie("AUTH", it) }
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = createWebViewClient()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        val progress = ProgressBar(requireContext()).apply { visibility = View.GONE }
        loading = progress
        return FrameLayout(requireContext()).apply {
            addView(webView)
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }

    fun showLoading() {
        loading?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading?.visibility = View.GONE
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

    /** The page's client: a page that starts loading shows the spinner, and a page that finished hides it. */
    open inner class BaseWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: android.graphics.Bitmap?) = showLoading()

        override fun onPageFinished(view: WebView, url: String) = hideLoading()

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
    }

    /** The page's client: pages of the shop load in place. */
    open inner class ControlsWebViewClient : BaseWebViewClient()
}
