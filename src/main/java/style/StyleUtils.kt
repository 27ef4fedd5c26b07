package style

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.display.DisplayUtil
import theme.CartManager
import theme.ThemeSettings

/**
 * Colours of side-bar views by state: each pair is (colour when selected, colour otherwise).
 */
object StyleUtils {
    private val SELECTED = intArrayOf(android.R.attr.state_selected)

    private fun colors(selected: Int, normal: Int) = ColorStateList(arrayOf(SELECTED, intArrayOf()), intArrayOf(selected, normal))

    @JvmStatic
    fun applyDrawableTint(drawable: Drawable?, selected: Int, normal: Int) {
        drawable?.setTintList(colors(selected, normal))
    }

    @JvmStatic
    fun applyImageTint(image: ImageView, selected: Int, normal: Int) {
        image.imageTintList = colors(selected, normal)
    }

    @JvmStatic
    fun applyTextColors(text: TextView, selected: Int, normal: Int) {
        text.setTextColor(colors(selected, normal))
    }

    @JvmStatic
    fun applyBackground(view: View, selected: Int, normal: Int) {
        view.background = StateListDrawable().apply {
            addState(SELECTED, ColorDrawable(selected))
            addState(intArrayOf(), ColorDrawable(normal))
        }
    }

    /** A badge is a rounded tag: a pill in the theme's main colour. */
    @JvmStatic
    fun applyBadgeStyle(badge: TextView) {
        badge.background = pill(badge, ThemeSettings.primaryKey())
    }

    /** The badge of a new ("N") row: a pill in the theme's accent colour. */
    @JvmStatic
    fun applyBadgeBackground(badge: TextView) {
        badge.background = pill(badge, CartManager.instance().accentColor(ThemeSettings.primaryKey()))
    }

    private fun pill(view: View, color: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = DisplayUtil.dpToPx(10.0f, view.resources.displayMetrics).toFloat()
    }
}
