/*
 * Holds a hint-bubble PopupWindow tied to an anchor view and closes it as soon as the anchor's
 * view tree scrolls. show() registers the scroll listener on the anchor and sizes the window, and
 * ShowDropDownTask performs the drop-down display. Both dismissal paths detach the listener
 * through detachScrollListener.
 */
package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.compose.runtime.internal.StabilityInferred
import app.brivanor.ui.ClickDispatcher
import resources.R

@StabilityInferred(parameters = 0)
class BubblePopup(
    context: Context
) {
    var onDismiss: (() -> Unit)? = null

    private var anchorView: View? = null
    val popupWindow: PopupWindow = run {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bubble_hint_top, null)
        PopupWindow(view).apply {
            animationStyle = 0
            isClippingEnabled = true
            setOnDismissListener { detachScrollListener() }
        }
    }
    /**
     * onDismiss is called only from this scroll path, not when the window closes any other way.
     */
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        detachScrollListener()
        popupWindow.dismiss()
        onDismiss?.invoke()
    }

    private fun detachScrollListener() {
        anchorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        anchorView = null
    }

    fun show(anchorView: View) {
        // Unhooks the previous anchor first, so the popup does not keep listening on two view
        // trees.
        this.anchorView?.apply { viewTreeObserver?.removeOnScrollChangedListener(scrollListener) }
        this.anchorView = anchorView
        anchorView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        popupWindow.contentView.setOnClickListener(ClickDispatcher(this))
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
