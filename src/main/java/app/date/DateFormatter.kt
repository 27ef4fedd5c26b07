package app.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A point in time (epoch milliseconds) shown as the app's date, e.g. 2024/03/01. */
class DateFormatter(private val time: Long) {
    override fun toString(): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(time))
}
