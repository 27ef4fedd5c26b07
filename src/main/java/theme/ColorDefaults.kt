package theme

import android.graphics.Color

/** The built-in theme colour, used when the shop has none. */
object ColorDefaults {
    @JvmStatic
    fun getDefaultColor(): Int = Color.parseColor("#FF5A00")

    /** The shop's main colour where the theme gives none: the built-in one. */
    @JvmStatic
    fun getMainColor(): Int = getDefaultColor()

    /** The colour of a toolbar's navigation icon: the built-in theme colour. */
    @JvmStatic
    fun getNavigationIconColor(): Int = getDefaultColor()

    /** The accent of checked controls: the built-in theme colour. */
    @JvmStatic
    fun accent(): Int = getDefaultColor()
}
