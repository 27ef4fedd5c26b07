package support

import android.net.Uri
import android.webkit.WebResourceRequest

/** A WebView's request for [url]: a link the user tapped in the main frame, as the WebView hands its client. */
fun webRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
