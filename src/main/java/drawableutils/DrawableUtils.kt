package drawableutils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The drawable [resId] tinted with [color], and with [pressedColor] while pressed. The tint goes on
 * a mutated copy, so other users of the same resource keep their colours.
 */
fun Context.getTintedDrawable(
    @DrawableRes resId: Int,
    @ColorInt color: Int,
    @ColorInt pressedColor: Int,
): Drawable? {
    val drawable = ContextCompat.getDrawable(this, resId) ?: return null
    val tint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
        intArrayOf(pressedColor, color),
    )
    return DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTintList(it, tint) }
}
