package imagepager

import android.widget.ImageView

/**
 * One page of an image pager: the image's URL, the badge image URLs drawn over it, and how the
 * image is scaled into the page.
 */
data class ImageItem(
    val url: String,
    val tags: List<String> = emptyList(),
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
)
