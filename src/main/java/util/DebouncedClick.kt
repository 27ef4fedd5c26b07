package util

import android.os.SystemClock
import android.view.View

private const val intervalMillis = 500L

/** Sets [listener] on this view; a click within [intervalMillis] of the last one let through is ignored. */
fun View.setDebouncedClick(listener: View.OnClickListener) {
    var last: Long? = null
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last.let { it == null || now - it >= intervalMillis }) {
            last = now
            listener.onClick(v)
        }
    }
}
