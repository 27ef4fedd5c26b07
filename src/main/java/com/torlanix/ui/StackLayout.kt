package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import app.flowlayout.FlowLayout

/** Lays its children out in rows, wrapping to a new row when one is full (the search page's keyword tags, store tags). */
class StackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context) {
    init {
        // FlowLayout takes no attributes; the layout's id is read here.
        attrs?.let { id = it.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID) }
    }
}
