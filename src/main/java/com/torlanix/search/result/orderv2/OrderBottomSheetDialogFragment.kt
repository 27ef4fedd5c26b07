package com.torlanix.search.result.orderv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.startup.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.category.CategoryOrderBy
import fragment.listener.SortModeListener

/**
 * The order sheet of a product list: one row per [CategoryOrderBy], the current order checked.
 * Picking a row hands the order's name to the listener and closes the sheet. [mode] names the list
 * the sheet belongs to and [showFilter] whether that list offers a filter; the order rows are the
 * same for all.
 */
class OrderBottomSheetDialogFragment(val mode: Int, val showFilter: Boolean) : BottomSheetDialogFragment() {

    constructor() : this(0, false)

    private var onOrderSelected: ((String) -> Unit)? = null
    private var selectedOrderType: String = ""
    private var group: RadioGroup? = null

    fun setOnOrderSelectedListener(listener: (String) -> Unit) {
        onOrderSelected = listener
    }

    /** The listener gets the chosen [CategoryOrderBy]. */
    fun setOnSortModeSelectedListener(listener: SortModeListener) {
        onOrderSelected = { listener.onSortModeClick(CategoryOrderBy.valueOf(it)) }
    }

    /** Checks the row of [orderType] (a [CategoryOrderBy] name); may be called after show. */
    fun setSelectedOrderType(orderType: String) {
        selectedOrderType = orderType
        group?.let { check(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val labels = resources.getStringArray(R.array.order_by_labels)
        val radioGroup = RadioGroup(context)
        CategoryOrderBy.values().forEach { order ->
            radioGroup.addView(RadioButton(context).apply {
                id = View.generateViewId()
                tag = order.name
                text = labels[order.ordinal]
                setOnClickListener {
                    onOrderSelected?.invoke(order.name)
                    dismiss()
                }
            })
        }
        group = radioGroup
        check(radioGroup)
        return radioGroup
    }

    override fun onDestroyView() {
        group = null
        super.onDestroyView()
    }

    private fun check(radioGroup: RadioGroup) {
        val row = radioGroup.findViewWithTag<RadioButton>(CategoryOrderBy.from(selectedOrderType)?.name ?: return)
        radioGroup.check(row.id)
    }
}
