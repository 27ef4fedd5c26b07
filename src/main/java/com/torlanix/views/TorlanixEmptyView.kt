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
    /** Puts the message at the top, [dp] below the view above it. */
    fun setMarginTopWithGravityTop(dp: Int) {
        gravity = android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL
        (layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = app.display.DisplayUtil.dpToPx(context, dp.toFloat())
            layoutParams = it
        }
    }

    fun reset() {
        text = null
        visibility = GONE
    }
}
