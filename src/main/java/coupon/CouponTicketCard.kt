package coupon

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login.LoginManager
import app.navigation.ProductBrandNavigator
import com.torlanix.web.WebUrlOpener

/** Opens a shop page's logout link: logs the member out on this device and goes back to the home page. */
class CouponTicketCard : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        LoginManager.getInstance().logout()
        ProductBrandNavigator.goHome(activity)
    }
}
