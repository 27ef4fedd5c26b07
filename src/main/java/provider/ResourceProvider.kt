package provider

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/** The app's resources as the shared code reads them. */
interface ResourceProvider {
    fun getAppResources(): Resources
    fun getLogoDrawable(): Drawable
    fun getBrandLogoDrawable(): Drawable
    fun getContext(): Context
    fun getAppName(): String
}
