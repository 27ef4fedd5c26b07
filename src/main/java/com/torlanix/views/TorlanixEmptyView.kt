package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The message a list shows when it has nothing; hidden until the list turns out empty. */
class TorlanixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {
    /** Back to the state before the list loaded: no message, not shown. */
    fun reset() {
        text = null
        visibility = GONE
    }
}
