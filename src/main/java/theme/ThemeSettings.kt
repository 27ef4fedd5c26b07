package theme

import android.graphics.Color

/** The two colours side-bar rows are themed with. */
object ThemeSettings {
    /** The theme's main colour (the app's default before the shop's theme is known). */
    @JvmStatic
    fun primaryKey(): Int = CartManager.config.primaryColor

    /** The colour drawn on the main colour, such as badge text. */
    @JvmStatic
    fun secondaryKey(): Int = Color.WHITE

    /** The name of the theme's secondary colour (action bar titles), as CartManager.getThemeColor takes it. */
    @JvmStatic
    fun getSubThemeColor(): String = ThemeKey.subTheme()
}
