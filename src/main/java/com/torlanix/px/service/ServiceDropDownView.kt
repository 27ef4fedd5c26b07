package com.torlanix.px.service

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.startup.R
import com.torlanix.base.views.custom.IconTextView

/**
 * The PX shop's service-type drop-down: a bar with an arrow, and under it the choices over a dim
 * background. [binding] holds the choices and the background, [actionBar] the arrow.
 */
class ServiceDropDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class Binding(val dropDownBackground: View, val dropDownContent: LinearLayout)

    class ActionBar(val arrow: View)

    val actionBar = ActionBar(IconTextView(context).apply { setText(R.string.icon_common_down) })

    val binding = Binding(
        View(context).apply {
            setBackgroundColor(Color.parseColor("#80000000"))
            alpha = 0f
            visibility = GONE
        },
        LinearLayout(context).apply {
            orientation = VERTICAL
            visibility = GONE
        },
    )

    /** Whether the choices are shown (their animation has ended). */
    var isDropped = false

    init {
        orientation = VERTICAL
        addView(actionBar.arrow)
        addView(FrameLayout(context).apply {
            addView(binding.dropDownBackground, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(binding.dropDownContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
