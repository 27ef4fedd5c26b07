package util

import android.os.SystemClock
import android.view.View

/** Sets [listener] on this view; a click within [intervalMillis] of the last one let through is ignored. */
fun View.setDebouncedClick(intervalMillis: Long = 500L, listener: View.OnClickListener) {
    var last: Long? = null
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last.let { it == null || now - it >= intervalMillis }) {
            last = now
            listener.onClick(v)
        }
    }
}
