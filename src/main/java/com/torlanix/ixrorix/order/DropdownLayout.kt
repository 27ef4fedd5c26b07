package com.torlanix.ixrorix.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A panel that drops down over the list and folds away again. */
class DropdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val isExpanded: Boolean
        get() = visibility == View.VISIBLE

    fun expand() {
        visibility = View.VISIBLE
    }

    /** Folds the panel away, then runs [onCollapsed] when one is given. */
    fun collapse(onCollapsed: (() -> Unit)?) {
        visibility = View.GONE
        onCollapsed?.invoke()
    }
}
