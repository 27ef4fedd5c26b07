package theme

import android.graphics.Color

/** The built-in theme colour, used when the shop has none. */
object ColorDefaults {
    @JvmStatic
    fun getDefaultColor(): Int = Color.parseColor("#FF5A00")
}
