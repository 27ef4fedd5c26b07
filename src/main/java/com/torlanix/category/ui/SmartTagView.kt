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
