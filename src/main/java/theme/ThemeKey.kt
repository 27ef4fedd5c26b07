package theme

/** The names of the theme colours a page asks [CartManager] for. */
object ThemeKey {
    /** The secondary colour of the theme: action bar titles. */
    @JvmStatic
    fun subTheme(): String = ThemeColorKey.subThemeColor.name
}
