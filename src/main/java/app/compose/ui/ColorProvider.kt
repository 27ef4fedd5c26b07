package app.compose.ui

import android.content.Context
import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import app.config.AppConfig
import theme.CartManager
import theme.ThemeColorKey

/**
 * Colours of the app's themed Compose parts: the shop theme's main colour from [cartManager]
 * (none in previews), else [defaultColor], else the app's default theme colour.
 */
class ColorProvider(val context: Context, val cartManager: CartManager?, val defaultColor: Int? = null) {
    /** The theme's main colour. */
    fun color(): Color = Color(
        cartManager?.getColorString(ThemeColorKey.mainThemeColor.name)?.let { AndroidColor.parseColor(it) }
            ?: defaultColor ?: AndroidColor.parseColor(AppConfig.defaultThemeColor)
    )

    fun buttonColor(): Color = color()

    fun provideColor(): Color = color()

    fun backgroundColor(): Color = color()

    /** Background of a selected chip, and of the buttons drawn like one. */
    fun selectedBackground(): Color = color()

    /** Text and icons on the theme colour. */
    fun contentColor(): Color = Color.White

    fun textColor(): Color = contentColor()
}
