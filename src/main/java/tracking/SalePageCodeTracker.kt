package tracking

import android.view.View
import android.widget.TextView

/**
 * Marks views with the sale page they show, as their content description, so that a page and its
 * product cards can be told apart by UI automation. Only while [enabled]; an image list turns it on.
 */
object SalePageCodeTracker {
    @JvmStatic
    var enabled: Boolean = false

    /** Marks [view] with [code]; a title [view] given no code is marked with its own text. */
    @JvmStatic
    @JvmOverloads
    fun track(view: View, code: String? = null) {
        if (!enabled) return
        view.contentDescription = code ?: (view as? TextView)?.text
    }
}
