package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import app.banner.CheckedMode
import app.listitems.RadioModeClickListener
import com.torlanix.category.DisplayMode
import viewtype.RadioBannerMode

/**
 * The three layout choices of a product list (large, grid, list); tapping one checks it and tells
 * the listener which layout was chosen.
 */
class RadioBannerV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {
    fun interface RadioBannerOnClickListener {
        fun onClick(rowContent: DisplayMode)
    }

    private var listener: RadioBannerOnClickListener? = null
    private val buttons = RadioBannerMode.values().associateWith { mode ->
        RadioButton(context).also { button ->
            button.id = generateViewId()
            button.text = mode.name
            button.setOnClickListener(RadioModeClickListener(this, mode.ordinal))
            addView(button)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setRadioBannerOnClickListener(listener: RadioBannerOnClickListener) {
        this.listener = listener
    }

    /** Checks [mode]'s choice without telling the listener. */
    fun setCheckedMode(mode: RadioBannerMode) {
        check(buttons.getValue(mode).id)
    }

    /** A tapped choice ([CheckedMode] in the buttons' order): checks it and tells the listener. */
    fun setCheckedMode(mode: CheckedMode) {
        val chosen = RadioBannerMode.values()[mode.ordinal]
        setCheckedMode(chosen)
        listener?.onClick(DisplayMode.valueOf(chosen.name))
    }
}
