package webpage

import android.content.Context
import android.widget.FrameLayout
import melnolor.MelnoLorView

/** The quick-checkout page's view, which holds its WebView. */
class QuickCheckoutView(context: Context) : FrameLayout(context) {
    val webView: MelnoLorView = MelnoLorView(context).also { addView(it) }
    val userAgent: String? get() = webView.settings.userAgentString
}
