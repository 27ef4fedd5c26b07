/*
 * Finds the nearest LayoutChangeHandler among a view's ancestors and routes layout changes through
 * it. When no handler exists, the change runs directly.
 */
package app.view.layoutchange

import android.view.View
import android.view.ViewGroup

fun View.findLayoutHandler(): LayoutChangeHandler? {
    // The view itself is never checked, only its parents. The search stops with null at a parent
    // that is neither a handler nor a View.
    return when (val p = this.parent) {
        is LayoutChangeHandler -> p
        is View -> p.findLayoutHandler()
        else -> null
    }
}

fun LayoutChangeHandler?.notifyLayoutChange(
    layoutChange: () -> Unit = EmptyLayoutAction,
    recyclerView: ViewGroup? = null,
    containerView: ViewGroup? = null
) {
    when (this) {
        // With no handler, the change runs immediately, so callers need no null check.
        null -> layoutChange()
        else -> onLayoutChanged(layoutChange, recyclerView, containerView)
    }
}

/** The Java-style entry to [findLayoutHandler]. */
object LayoutChangeHelper {
    fun findLayoutHandler(view: View): LayoutChangeHandler? = view.findLayoutHandler()
}
