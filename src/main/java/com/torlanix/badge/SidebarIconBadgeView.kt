package com.torlanix.badge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** The icon of a side-bar row: an image view ([iconView]) in a frame that badges can sit on. */
class SidebarIconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val iconView: ImageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setImageResource(resId: Int) = iconView.setImageResource(resId)
}
