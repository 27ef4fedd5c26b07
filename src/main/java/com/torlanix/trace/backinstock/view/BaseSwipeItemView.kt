package com.torlanix.trace.backinstock.view

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A list row whose [swipeableView] fills the row and slides left to uncover [deleteIcon].
 */
class BaseSwipeItemView(
    context: Context,
    content: View,
    deleteContentDescription: String
) : HorizontalScrollView(context) {
    val swipeableView: View = content
    val deleteIcon = TextView(context).apply {
        text = deleteContentDescription
        contentDescription = deleteContentDescription
        setPadding(48, 0, 48, 0)
        gravity = android.view.Gravity.CENTER
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(LinearLayout(context).apply {
            addView(content)
            addView(deleteIcon, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The content is as wide as the row, so only a swipe shows the delete button.
        if (swipeableView.layoutParams.width != w) {
            swipeableView.layoutParams = swipeableView.layoutParams.apply { width = w }
            post { swipeableView.requestLayout() }
        }
    }
}
