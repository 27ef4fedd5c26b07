package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtils {
    /** Whether [timeMillis] is still ahead and at most [days] days away. */
    @JvmStatic
    fun isWithinDays(timeMillis: Long, days: Int): Boolean {
        val left = timeMillis - System.currentTimeMillis()
        return left >= 0 && left <= TimeUnit.DAYS.toMillis(days.toLong())
    }

    @JvmStatic
    fun formatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /** The app's date pattern, year first. */
    @JvmStatic
    fun defaultFormat(): String = "yyyy/MM/dd"

    /** [timeMillis] in [pattern], read in [timeZone]. */
    @JvmStatic
    fun format(timeMillis: Long, pattern: String, timeZone: TimeZone): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(Date(timeMillis))

    /** Whether a notice last shown at [lastTimeMillis] (null: never) is due again: once a calendar day. */
    @JvmStatic
    fun isDue(lastTimeMillis: Long?): Boolean =
        lastTimeMillis == null || formatDate(lastTimeMillis, "yyyyMMdd") != formatDate(System.currentTimeMillis(), "yyyyMMdd")
}
