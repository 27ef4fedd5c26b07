/*
 * Gives a view a drawable background tinted with one colour.
 */
package app.widget

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

object ImageBackgroundUtils {
    /** Sets [drawableRes] as [view]'s background, tinted with [color]. */
    fun setBackgroundWithTint(view: View, @DrawableRes drawableRes: Int, @ColorInt color: Int) {
        view.setBackgroundResource(drawableRes)
        // A one-colour list tints the background alike in every view state.
        view.backgroundTintList = ColorStateList.valueOf(color)
    }
}
