package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.startup.R
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import customui.SectionView
import services.AppServices

/** A top bar's image section: the shop's logo. */
class TopBarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), SectionView {
    @JvmField
    var rootView: View = LayoutInflater.from(context).inflate(R.layout.custom_ui_top_bar_image_view, this, true)

    val imageView: ImageView by lazy(TopBarImageLazy(this))

    /** The section has no data of its own: it shows the shop's logo. */
    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        imageView.setImageDrawable(AppServices.getInstance().getDefaultLogo())
    }
}
