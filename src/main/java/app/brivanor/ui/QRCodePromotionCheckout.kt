package app.brivanor.ui

import analytics.Analytics
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.navigation.routes.shoppingCartV2
import app.routes.RouteFactory
import com.torlanix.base.router.args.ShoppingCartV2Arg

/**
 * Starts the checkout of a promotion redeemed by QR code: the shopping cart opens with the
 * promotion's encrypted discount data as its target. A non-empty [gaCategory] records the click
 * under that analytics category; [isShopIntro] tells whether the shop's intro page started it.
 */
fun RecyclerView.ViewHolder.processQRCodePromotionCheckout(
    gaCategory: String,
    encryptPromotionDiscountData: String,
    isShopIntro: Boolean,
) {
    if (gaCategory.isNotEmpty()) {
        Analytics.getInstance().sendEvent(gaCategory, "QRCodePromotionCheckout", encryptPromotionDiscountData)
    }
    val target = Uri.Builder().path("qrcodecheckout")
        .appendQueryParameter("encryptPromotionDiscountData", encryptPromotionDiscountData)
        .appendQueryParameter("isShopIntro", isShopIntro.toString())
        .build().toString()
    RouteFactory.shoppingCartV2(ShoppingCartV2Arg(targetUrl = target)).navigate(itemView.context, null)
}
