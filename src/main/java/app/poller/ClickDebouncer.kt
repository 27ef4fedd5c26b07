package app.poller

import android.os.SystemClock
import android.view.View
import app.startup.DebouncedClickListener

/** Click listeners that drop the taps coming within an interval of the last accepted one. */
object ClickDebouncer {

    @JvmStatic
    fun attach(view: View, intervalMs: Long, listener: DebouncedClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }

    @JvmStatic
    fun setOnThrottledClick(view: View, intervalMs: Long, onClick: () -> Unit) =
        attach(view, intervalMs) { onClick() }

    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMs: Long, listener: View.OnClickListener) =
        attach(view, intervalMs) { listener.onClick(it) }
}

/** The view's click runs [onClick], at most once per [intervalMs]. */
fun View.clickDebounce(intervalMs: Long, onClick: () -> Unit) = ClickDebouncer.setOnThrottledClick(this, intervalMs, onClick)
