/*
 * Shop logo section view that shows either a remote logo image or a local fallback drawable. setup
 * ignores any wrapper that is not CustomUIShopLogoData. A non-empty custom logo URL is passed to
 * ImageLoader together with the image view. A null or empty URL shows the fallback instead, which
 * is the bundled brand drawable in brand apps and the default logo from AppServices otherwise.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.poller.ImageLoader
import app.startup.R
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import customui.SectionView
import services.AppServices

class ShopLogoView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0) : ConstraintLayout(context, null), SectionView {
    @JvmField
    var rootView: View = LayoutInflater.from(context).inflate(R.layout.custom_ui_shop_logo_view, this, true)
    val imageView: ImageView by lazy { rootView.findViewById<View>(R.id.custom_ui_shop_logo) as ImageView }
    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUIShopLogoData){
            return
        }
        // The fallback is resolved on every call, even when the URL branch below ends up not using
        // it.
        val logoDrawableRes = if(AppConfig.instance.isBrandApp()) {
            ContextCompat.getDrawable(context, R.drawable.shoplogo_brand)
        } else {
            AppServices.getInstance().getDefaultLogo()
        }
        if (sectionWrapper.customShopLogoUrl.isNullOrEmpty()) {
            imageView.setImageDrawable(logoDrawableRes)
        } else {
            val imgUrl = sectionWrapper.customShopLogoUrl
            ImageLoader.with(context).load(imgUrl, imageView)
        }
    }
}
