package app.web.payment

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.routes.webViewContentActivity
import app.routes.RouteFactory
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebUrlOpener

/**
 * A payment app's link on a payment page, as the URL overriders of the web cart treat it: the
 * member's orders open (the trades-order page, where the order waits for its payment), the link
 * goes to the app, and the payment page closes.
 */
open class PaymentAppStrategy : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        activity ?: return
        RouteFactory.webViewContentActivity(
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle()),
        ).navigate(activity, null)
        RouteFactory.createExternalRoute(url = url, intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
            .start(activity)
        activity.finish()
    }
}

/** iCash Pay. */
class CouponResult : PaymentAppStrategy()

/** Poya Pay. */
class CouponCodeRequest : PaymentAppStrategy()

/** WeChat Pay HK. */
class LoadCardsDetailFunction : PaymentAppStrategy()

/** The UnionPay wallet's `upwrp:` links. */
class DeliveryStoreListError : PaymentAppStrategy()

/** PlusPay's payment pages. */
class TicketSpacer : PaymentAppStrategy()

/** BOCHK's payment pages. */
class BochkStrategy : PaymentAppStrategy()

/** PXPayPlus. */
class PxPayPlusStrategy : PaymentAppStrategy()

/** PXPayPlus's service pages, in the Px region. */
class PxPayUatStrategy : PaymentAppStrategy()
