/*
 * Builds a new SimpleDateFormat on each call, using the device's default locale.
 */
package dateutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Writes dates by pattern. */
object DateFormatter {
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
