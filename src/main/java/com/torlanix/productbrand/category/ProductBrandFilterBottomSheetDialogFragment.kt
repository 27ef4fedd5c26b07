package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import brandinfo.FilterInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The brand page's tag filter: each group the brand's sale pages carry, a check box a tag. A change
 * applies at once ([FilterInfo.onFilterChange] reloads the list). [brandKey] is the brand the list
 * shows and [sortMode] its order, as the sheet was opened with.
 */
class ProductBrandFilterBottomSheetDialogFragment(
    val brandKey: String,
    val sortMode: Int,
    private val filterInfo: FilterInfo?,
) : BottomSheetDialogFragment() {

    constructor() : this("", 0, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // Re-created by the system without its filter, the sheet has nothing to show.
        val filterInfo = filterInfo ?: return rows.also { dismissAllowingStateLoss() }
        val data = filterInfo.filterData()
        data.filterGroups.groups.forEach { group ->
            rows.addView(TextView(inflater.context).apply {
                text = group.name
                setPadding(32, 24, 32, 8)
            })
            group.tags.forEach { tag ->
                rows.addView(CheckBox(inflater.context).apply {
                    text = tag.name
                    isChecked = tag in filterInfo.filterData().filter.selectedTags
                    setOnCheckedChangeListener { _, checked ->
                        val filter = filterInfo.filterData().filter
                        val tags = filter.selectedTags - tag
                        filterInfo.onFilterChange(filter.copy(selectedTags = if (checked) tags + tag else tags))
                    }
                })
            }
        }
        return ScrollView(inflater.context).apply { addView(rows) }
    }
}
