package util

import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

private const val intervalMillis = 500L

/** Sets [listener] on this view; a click within [intervalMillis] of the last one let through is ignored. */
fun View.setDebouncedClick(listener: View.OnClickListener) {
    // A group of a ConstraintLayout takes no taps itself: the views it groups take them.
    if (this is Group) {
        (parent as? ConstraintLayout)?.let { layout -> referencedIds.forEach { layout.findViewById<View>(it)?.setDebouncedClick(listener) } }
        return
    }
    var last: Long? = null
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (last.let { it == null || now - it >= intervalMillis }) {
            last = now
            listener.onClick(v)
        }
    }
}
