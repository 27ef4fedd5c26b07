package com.torlanix.web

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Opens a URL that a web page goes to, in the way one kind of URL needs (in the app, outside, ...). */
interface WebUrlOpener {
    @Throws(Exception::class)
    fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String)
}
