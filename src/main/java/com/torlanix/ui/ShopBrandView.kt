/*
 * A brand header whose background takes the theme's main color, with two buttons that open the URL
 * stored in each button's tag. Its height is always derived from the measured width. A click goes
 * through `openLink`, which first asks the registered ads handler for an action. Failing that, it
 * opens the URL as a deep link or through the brand navigator, acting on the activity given by
 * `setNavigatorActivity`.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.startup.R.color as ColorRes2
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import modules.AdsHandlerRegistry
import app.navigation.ProductBrandNavigator
import app.poller.UrlChecker
import app.ui.observer.ActivityNavigator
import router.AdsRouter
import theme.CartManager
import theme.ColorDefaults as ShopTheme

open class ShopBrandView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var activity: FragmentActivity? = null
        private set

    init {
        val rootView = LayoutInflater.from(context).inflate(Layout2.shop_brand_layout, this)
        rootView.setBackgroundColor(
            CartManager.getInstance()
                .getThemeColor(ShopTheme.getMainColor(), ColorRes2.default_main_theme_color)
        )

        val buttonLink1 = rootView.findViewById<Button>(IdRes2.brand_link_btn1)
        // A click does nothing unless the tag holds a String, so a null tag or a tag of another
        // type is ignored.
        buttonLink1.setOnClickListener {
            (buttonLink1.tag as? String)?.let { url -> openLink(url) }
        }

        val buttonLink2 = rootView.findViewById<Button>(IdRes2.brand_link_btn2)
        buttonLink2.setOnClickListener {
            (buttonLink2.tag as? String)?.let { url -> openLink(url) }
        }
    }

    fun setNavigatorActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Height is forced from width; for example, 1280 px wide gives round(1280 / 4.740741) =
        // 270 px, applied as EXACTLY.
        val height: Int = Math.round(width / 4.740741f)
        val heightMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2)
    }

    /**
     * open dialog or deeplink by url
     */
    fun openLink(url: String) {
        // With no handler registered, the method does nothing. The handler is cast to `AdsRouter`
        // before resolving.
        val adsHandler = AdsHandlerRegistry.adsHandler
        if (adsHandler != null) {
            val adsAction = (adsHandler as AdsRouter).resolve(url)
            if (adsAction != null) {
                adsAction.execute(activity)
            } else {
                // URLs that `UrlChecker` accepts as app links, or that match either http(s) host
                // pattern, open as deep links; any other URL goes to the brand navigator.
                // `activity` is null until it is set.
                val isAppLink = UrlChecker.isAppLink(url, false)
                val isWasapLink = "^(http|https)://wasap".toRegex().containsMatchIn(url)
                val isMeLink = "^(http|https)://m.me".toRegex().containsMatchIn(url)

                if (isAppLink || isWasapLink || isMeLink) {
                    ActivityNavigator.openDeepLink(activity, url)
                } else {
                    ProductBrandNavigator.openUrl(activity, url, false)
                }
            }
        }
    }
}
