package app.ui.edittext

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollListener

/** Hides the keyboard when the list is dragged, and tells [listener] when it is scrolled to its end. */
class KeyboardScrollListener(private val listener: ScrollListener) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (recyclerView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(recyclerView.windowToken, 0)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) listener.onScrolledToEnd()
    }
}
