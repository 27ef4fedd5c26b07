package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** The smart tags a product list is filtered by, as chips; a tap hands the tag to [tagClickListener]. */
class SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ChipGroup(context, attrs) {
    /** The analytics name of the screen the tags are shown on. */
    var screenName: String? = null

    var tagClickListener: ((String) -> Unit)? = null

    /** The id of the item (the sale page) the tags belong to, for analytics. */
    var analyticsItemId: String? = null

    /** Shows [tags]; with [clickable] false they only show. */
    fun setupTags(tags: List<String>, clickable: Boolean) {
        setCurrentLook(tags)
        for (i in 0 until childCount) getChildAt(i).isClickable = clickable
    }

    /** Shows [tags] as the tags in use now. */
    fun setCurrentLook(tags: List<String>) {
        removeAllViews()
        for (tag in tags) {
            addView(Chip(context).apply {
                text = tag
                setOnClickListener { tagClickListener?.invoke(tag) }
            })
        }
    }
}
