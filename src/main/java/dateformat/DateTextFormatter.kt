package dateformat

import com.torlanix.data.model.gson.TorlanixDate
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A REST date as the app shows it, "yyyy/MM/dd" in the date's own zone ("GMT" plus its offset). */
class DateTextFormatter(private val date: TorlanixDate) {
    override fun toString(): String = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT${date.timezone}") }
        .format(date.timeLong)
}
