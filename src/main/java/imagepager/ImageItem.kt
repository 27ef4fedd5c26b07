package imagepager

import android.widget.ImageView

/** One page of a product image pager: the picture, the badge images drawn over it, and how it fits. */
data class ImageItem(
    val url: String,
    val tags: List<String> = emptyList(),
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
)
