package app.poller

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/** Loads images through Picasso, with the app's default image in place of a missing one. */
class ImageLoader(context: Context, @DrawableRes val defaultImage: Int) {
    val picasso: Picasso = Picasso.Builder(context.applicationContext ?: context).build()

    fun load(url: String?, view: ImageView) {
        if (url.isNullOrEmpty()) view.setImageResource(defaultImage)
        else picasso.load(url).placeholder(defaultImage).error(defaultImage).into(view)
    }

    companion object {
        @JvmStatic
        var instance: ImageLoader? = null

        @JvmStatic
        fun getInstance(context: Context): ImageLoader = instance!!

        @JvmStatic
        fun with(context: Context): ImageLoader = instance!!
    }
}
