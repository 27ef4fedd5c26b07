package timespan

import android.text.format.DateUtils

/** How long ago [timeStamp] (epoch milliseconds) was, in words ("5 minutes ago"), as of [calculate]. */
class RelativeTimeSpan(private val timeStamp: Long) {
    private var text: CharSequence = ""

    fun calculate() {
        text = DateUtils.getRelativeTimeSpanString(timeStamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
    }

    override fun toString(): String = text.toString()
}
