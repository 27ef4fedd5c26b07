package app.startup

import android.view.View

/** A click that [app.poller.ClickDebouncer] lets through. */
fun interface DebouncedClickListener {
    fun onClick(view: View)
}
