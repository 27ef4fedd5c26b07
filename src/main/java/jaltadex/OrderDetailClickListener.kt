/*
 * Turns a selected order id into a trades-detail redirect URL on the configured API host and
 * routes to the detail screen through the view's fragment activity.
 */
package jaltadex

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import urls.JsonHelper
import urls.UrlBuilderHelper
import app.router.Router

class OrderDetailClickListener(private val loyaltyPointView: LoyaltyPointView): LoyaltyPointView.OrderIdListener {
    override fun onOrderIdSelected(orderId: String) {
        // The order id is inserted as given and shopId is left empty. UrlBuilderHelper.build then
        // receives this builder together with apiConfig.
        val extraOrderId = "https://${JsonHelper.apiConfig.host}/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=$orderId&shopId="
        val url = UrlBuilderHelper.build(JsonHelper.apiConfig, StringBuilder(extraOrderId))
        val myTradesDetailBundle = MyTradesDetailFragmentArgs(url).toBundle()
        Router.open("com.torlanix.base.router.args.MyTradesDetailV2", myTradesDetailBundle).navigate(loyaltyPointView.fragment.activity, null)
    }

}
