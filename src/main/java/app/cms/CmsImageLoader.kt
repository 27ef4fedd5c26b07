/*
 * Helpers for CMS banners: proportional size scaling, an index bound check, and image loading with
 * placeholder and fallback drawables.
 */
package app.cms

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.poller.ImageLoader
import app.startup.R.drawable as ResDrawable
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

class CmsImageLoader {
    fun scaleProportionally(value: Int, max: Int, size: Int): Int {
        // Maps value from a 0..max range onto 0..size. For example, value 300, max 600 and size
        // 1080 give 540. A max of zero or less returns value unchanged instead of dividing.
        return if (max <= 0) value else (size * (value.toDouble() / max.toDouble())).toInt()
    }

    fun isIndexValid(materials: List<CmsBannerMaterial>, index: Int): Boolean {
        // Three materials accept index 2 but not index 3.
        return materials.size - 1 >= index
    }

    fun showImage(
        context: Context?,
        imageView: ImageView,
        url: String?,
        scaleType: ImageView.ScaleType?,
        isValid: Boolean = true,
    ) {
        if (url != null && isValid) {
            imageView.scaleType = scaleType
            ImageLoader.getInstance(context).loadImage(
                url,
                imageView,
                ResDrawable.bg_default,
                ResDrawable.bg_default,
            )
            imageView.visibility = View.VISIBLE
        } else {
            // For a null URL or an invalid slot, the no-data drawable is centred as the error
            // image. An invalid slot is hidden but keeps its space.
            imageView.scaleType = ImageView.ScaleType.CENTER
            ImageLoader.getInstance(context).loadImage(
                url,
                imageView,
                ResDrawable.bg_default,
                ResDrawable.ic_cms_nodata,
            )
            imageView.visibility = if (isValid) View.VISIBLE else View.INVISIBLE
        }
    }
}
