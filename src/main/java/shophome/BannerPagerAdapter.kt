package shophome

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import banner.BannerAdapter

/** The carousel's banners, each page the screen's width and the carousel's tallest scaled height. */
class BannerPagerAdapter(context: Context, urls: List<String>, private val pageHeight: Int, private val pageWidth: Int) :
    BannerAdapter(context, urls) {
    override fun createImageView(): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        layoutParams = ViewGroup.LayoutParams(pageWidth, pageHeight)
    }
}
