package app.ui

import android.graphics.Color

object ColorUtils {
    /** Whether [color] is a colour Color.parseColor reads (#RRGGBB, #AARRGGBB or a colour name). */
    fun isValidColor(color: String): Boolean = runCatching { Color.parseColor(color) }.isSuccess
}
