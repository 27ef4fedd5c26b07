package webplayer

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/** The web page that plays a video; the app drives it through its JavaScript functions. */
@SuppressLint("SetJavaScriptEnabled")
class WebPlayerBridge(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
    }
}
