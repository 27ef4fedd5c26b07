package app.web.payment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.routes.mainActivity
import app.routes.RouteFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.web.WebUrlOpener

/** A page's link back to the shop's home (ref=home): the main screen opens and the page closes. */
class LoginMainView : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        activity ?: return
        RouteFactory.mainActivity(MainActivityArgs()).navigate(activity, null)
        activity.finish()
    }
}
