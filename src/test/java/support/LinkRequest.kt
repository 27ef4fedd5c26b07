package support

import android.net.Uri
import android.webkit.WebResourceRequest

/** A tap on a link as a WebView hands it to its client (Android 7 and later): a main-frame GET with a gesture. */
fun linkRequest(url: String): WebResourceRequest = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
