package app.poller

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Loads remote images into image views through Picasso. [defaultImage] (0 for none) shows while
 * an image loads and when it fails; a blank URL shows it straight away.
 */
class ImageLoader(context: Context, @DrawableRes val defaultImage: Int) {

    val picasso: Picasso = Picasso.Builder(context.applicationContext).build()

    /** The change every image of this loader gets; this loader keeps images as they are. */
    val transformation: Transformation = object : Transformation {
        override fun transform(source: android.graphics.Bitmap) = source

        override fun key() = "original"
    }

    /** The loads in flight: [Requests.clear] drops a view's load before it gets another. */
    @JvmField
    val requests = Requests()

    inner class Requests {
        fun clear(view: ImageView) = picasso.cancelRequest(view)
    }

    fun load(url: String?, view: ImageView) = load(url, view, defaultImage, null)

    fun load(url: String?, view: ImageView, @DrawableRes placeholder: Int, callback: Callback?) =
        loadImage(url, view, placeholder, placeholder, callback)

    @JvmOverloads
    fun loadImage(
        url: String?,
        view: ImageView,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        callback: Callback? = null,
    ) {
        val request = picasso.load(url?.takeIf { it.isNotBlank() })
        if (placeholder != 0) request.placeholder(placeholder)
        if (error != 0) request.error(error)
        request.into(view, callback)
    }

    companion object {
        /** The app's loader, set when the app starts; the first caller makes one if none is set. */
        @JvmStatic
        var instance: ImageLoader? = null

        @JvmStatic
        fun with(context: Context?): ImageLoader =
            instance ?: ImageLoader(context!!, 0).also { instance = it }

        @JvmStatic
        fun getInstance(context: Context?): ImageLoader = with(context)

        @JvmStatic
        fun from(context: Context?): ImageLoader = with(context)

        @JvmStatic
        fun get(context: Context?): ImageLoader = with(context)
    }
}
