package app.datetime

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** The clock the promotion pages compare their time ranges with. */
object DateTimeUtils {
    fun now(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = now()
}

/** A promotion's time range as text: "start ~ end", then [extraText] when there is one. */
object TimeRangeFormatter {
    fun format(context: Context, start: Long, end: Long, extraText: String, withTime: Boolean): String {
        val date = DateFormat.getDateFormat(context)
        val time = DateFormat.getTimeFormat(context)
        fun text(millis: Long) = date.format(Date(millis)) + if (withTime) " " + time.format(Date(millis)) else ""
        return "${text(start)} ~ ${text(end)}" + if (extraText.isEmpty()) "" else " $extraText"
    }
}
