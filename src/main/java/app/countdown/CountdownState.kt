package app.countdown

import java.util.Locale
import java.util.concurrent.TimeUnit

/** The time left until an end, as a countdown shows it ("HH:mm:ss"; "00:00:00" once passed). */
class CountdownState {
    fun remainingTime(endMillis: Long, nowMillis: Long): String {
        val left = (endMillis - nowMillis).coerceAtLeast(0)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
