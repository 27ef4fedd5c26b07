/*
 * Receives a layout change action together with optional recycler and container views.
 */
package app.view.layoutchange

import android.view.ViewGroup

interface LayoutChangeHandler {
    fun onLayoutChanged(onChange: () -> Unit, recyclerView: ViewGroup?, containerView: ViewGroup?)
}
