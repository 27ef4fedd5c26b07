/*
 * Gives tinted drawables through the app-wide context, so callers need no context of their own.
 */
package tint

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.startup.AppContextHolder
import drawableutils.getTintedDrawable

/** Tinted copies of the app's drawables. */
object DrawableTintHelper {
    /**
     * Delegates to that context's getTintedDrawable extension, passing a normal and a pressed
     * colour.
     */
    @JvmStatic
    fun getTintedDrawable(@DrawableRes resId: Int, @ColorInt color: Int, @ColorInt pressedColor: Int): Drawable? =
        AppContextHolder.context.getTintedDrawable(resId, color, pressedColor)
}
