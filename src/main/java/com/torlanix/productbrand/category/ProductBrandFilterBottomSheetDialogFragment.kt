package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.R
import app.brand.BrandFilterState
import brandinfo.FilterInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import filtermodel.FilterItem
import filtermodel.ProductFilterListener
import filtermodel.ProductFilterListenerProvider
import filtermodel.ProductFilterViewModel

/**
 * The brand page's filter: the product filter panel ([ProductFilterFragment]) with the tag groups
 * the brand's sale pages carry (a chip a tag) and their price range; Apply hands the choice to the
 * list ([FilterInfo.onFilterChange] reloads it). [brandKey] is the brand the list shows and
 * [sortMode] its order, as the sheet was opened with.
 */
class ProductBrandFilterBottomSheetDialogFragment(
    val brandKey: String,
    val sortMode: Int,
    private val filterInfo: FilterInfo?,
) : BottomSheetDialogFragment(), ProductFilterListenerProvider {

    constructor() : this("", 0, null)

    override fun getFilterListener(): ProductFilterListener? = filterInfo?.let(::BrandFilterListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // Re-created by the system without its filter, the sheet has nothing to show.
        if (filterInfo == null) return sheet.also { dismissAllowingStateLoss() }
        val panel = FragmentContainerView(inflater.context).apply { id = R.id.product_brand_filter_panel }
        sheet.addView(panel)
        sheet.addView(Button(inflater.context).apply {
            setText(R.string.product_filter_apply)
            setOnClickListener {
                childFragmentManager.findFragmentById(R.id.product_brand_filter_panel)?.let {
                    ViewModelProvider(it)[ProductFilterViewModel::class.java].apply()
                }
                dismiss()
            }
        })
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.product_brand_filter_panel, ProductFilterFragment(brandKey)).commitNow()
        }
        return sheet
    }

    /** The brand's list as the panel sees it: its groups (the brand's own left out) and price range, and its filter. */
    private class BrandFilterListener(private val filterInfo: FilterInfo) : ProductFilterListener {
        override suspend fun loadFilterItems(): List<FilterItem> {
            val data = filterInfo.filterData()
            val chosen = data.filter.selectedTags
            val groups = data.filterGroups.groups.filter { it.id != BrandFilterState.BRAND_GROUP_ID }.map { group ->
                FilterItem.ExpandableTag(group.id, group.name, group.tags.map { FilterItem.Tag(it.name, it.id, it in chosen) }, false)
            }
            val range = data.priceRange ?: return groups
            return groups + FilterItem.PriceRange(
                range.start, range.endInclusive,
                data.filter.minPrice?.toPlainString().orEmpty(), data.filter.maxPrice?.toPlainString().orEmpty(),
            )
        }

        override fun onFilterChanged(tags: Map<String, List<String>>, lowerPrice: String, upperPrice: String) {
            val data = filterInfo.filterData()
            val others = data.filter.selectedTags.filter { it.groupId == BrandFilterState.BRAND_GROUP_ID }
            val selected = data.filterGroups.groups.flatMap { group -> group.tags.filter { it.id in tags[group.id].orEmpty() } }
            filterInfo.onFilterChange(
                data.filter.copy(
                    selectedTags = others + selected,
                    minPrice = lowerPrice.toBigDecimalOrNull(),
                    maxPrice = upperPrice.toBigDecimalOrNull(),
                )
            )
        }
    }
}
