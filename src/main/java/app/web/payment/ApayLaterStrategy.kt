package app.web.payment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.web.WebUrlOpener

/** APayLater's entry page: [launcher] (the pay-later SDK's app launcher) opens it in the pay-later app. */
class ApayLaterStrategy(private val launcher: (String) -> Unit) : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) = launcher(url)
}
