package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A product list shown large, in a grid or as a list: [setViewSpan] sets the cards per row. */
class TripleLayoutRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    fun setViewSpan(span: Int) {
        (layoutManager as? GridLayoutManager)?.spanCount = span
    }
}
