package com.torlanix.ixrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.startup.R
import ixrorix.IxroRixFilter

/**
 * The staff-board filter: one IxroRixFilterRadioButton a choice in its radio_group. A click
 * (referee.ClickDispatcher) reports the button's filter to [filterListener] and folds [dropdown].
 */
class IxroRixFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun interface FilterListener {
        fun onFilterSelected(filter: IxroRixFilter)
    }

    var filterListener: FilterListener? = null

    /** The DropdownLayout this filter is shown in. */
    var dropdown: View? = null

    val contentView: View = LayoutInflater.from(context).inflate(R.layout.ixrorix_filter_layout, this, true)
}
