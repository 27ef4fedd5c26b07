/*
 * Shows a promotion image as a full-width banner that, when tapped, logs the click and then opens
 * its link. The link is routed first through the registered ads handler. If that yields nothing,
 * it falls back to opening a URL or a product-brand page.
 */
package app.category.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import modules.AdsHandlerRegistry
import analytics.Analytics
import image.adsBanner
import app.ui.observer.ActivityNavigator
import productbrand.ProductBrandPromotion
import app.startup.R.string as StringRes2
import router.AdsRouter
import app.navigation.ProductBrandNavigator
import app.poller.UrlChecker

@Composable
fun ProductBrandAdsBanner(brandId: String, promotionData: ProductBrandPromotion) {
    val context = LocalContext.current

    val imageUrl = promotionData.imageUrl
    val link = promotionData.link

    val modifier = Modifier
        .padding(vertical = 2.dp, horizontal = 0.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable(enabled = !link.isNullOrEmpty()) {
            // The click is logged before any navigation, so it is recorded even if routing fails
            // afterwards.
            Analytics.getInstance().trackClick(
                context.getString(StringRes2.fa_brand_banner_ad),
                "",
                promotionData.title,
                context.getString(StringRes2.fa_brand_sale_page),
                brandId,
                promotionData.imageUrl
            )

            if (link != null) {
                val action = (AdsHandlerRegistry.adsHandler as AdsRouter?)?.findAction(link)
                // The elvis branch runs when no handler is registered, when no action matches the
                // link, or when execute yields null.
                action?.execute(context) ?: if (UrlChecker.isAppLink(link, false)) {
                    // Links that pass the app-link check are opened as URLs from the current
                    // Activity.
                    ActivityNavigator.openUrl(context as Activity, link)
                } else {
                    // Every other link is passed to the product-brand navigator.
                    ProductBrandNavigator.navigateToProductBrand(context, link, false)
                }
            }
        }

    // Crop scaling fills the full width at the content's own height, trimming overflow.
    adsBanner(
        url = imageUrl,
        contentDescription = "ads_banner",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
