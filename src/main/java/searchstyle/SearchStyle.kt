package searchstyle

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat
import app.startup.R
import theme.CartManager
import theme.ColorDefaults

/** The tint of the search page's field: the shop theme's main colour, else the built-in one. */
fun getSearchTintColor(): Int =
    CartManager.getInstance().getThemeColor(ColorDefaults.getDefaultColor(), R.color.default_sub_theme_color)

/** Tints the icon of the search view's child [id] (voice, close, magnifier, go) with [getSearchTintColor]. */
fun SearchView.applyStyleToChild(id: Int) {
    val icon = findViewById<ImageView>(id)?.drawable ?: return
    DrawableCompat.setTint(DrawableCompat.wrap(icon), getSearchTintColor())
}
