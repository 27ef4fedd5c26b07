package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * A translucent dark layer laid over the content behind an expanded panel. It takes the touches
 * that land on it, so the content below can't be used while it shows.
 */
class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Color.argb(102, 0, 0, 0))
        isClickable = true
    }
}
