package com.torlanix.search.result.filter

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observers.ChangeDispatcher
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.result.SearchResultActivity
import filter.SearchFilterCategoryLiveData
import searchfilter.SearchFilterCategoryViewModel
import viewmodel.ProductBrandViewModel

/**
 * The search result's category filter: "all" and then each category, one of them chosen. Choosing
 * a row narrows the result list to it and closes the filter.
 */
class SearchFilterCategoryFragment : Fragment() {
    val viewModel = viewModels<SearchFilterCategoryViewModel>()
    val categoryList = lazy { SearchFilterCategoryLiveData() }

    /** The result list the page shows (its host's; restored ahead of the host, the filter makes it from the page's keyword). */
    private val resultViewModel by activityViewModels<ProductBrandViewModel> {
        requireActivity().intent.let { ProductBrandViewModel.Factory(it.getStringExtra(SearchResultActivity.KEYWORD).orEmpty(), it.getStringExtra(SearchPageActivity.SHIPPING_TYPE)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val chosen = resultViewModel.category.value
        val categories = categoryList.value
        categories.observe(viewLifecycleOwner) { items ->
            rows.removeAllViews()
            items.forEachIndexed { index, item ->
                rows.addView(TextView(rows.context).apply {
                    text = "${item.name} (${item.count})"
                    setPadding(32, 24, 32, 24)
                    if (index == categories.selectedIndex) setTypeface(typeface, Typeface.BOLD)
                    setOnClickListener {
                        viewModel.value.select(index)
                        // Row 0 is "all": no category.
                        resultViewModel.selectCategory(if (index == 0) null else item)
                        (activity as? SearchResultActivity)?.closeCategoryFilter()
                    }
                })
            }
        }
        // The chosen category's row (after "all"), bold when the rows show.
        val chosenIndex = chosen?.let { c -> resultViewModel.categoryData.value?.categories?.indexOfFirst { it.id == c.id } }
        viewModel.value.select(if (chosenIndex == null || chosenIndex < 0) 0 else chosenIndex + 1)
        // The rows are the result's categories, after "all" with the result's count (ChangeDispatcher kind 25).
        resultViewModel.categoryData.observe(viewLifecycleOwner, ChangeDispatcher(this))
        return ScrollView(inflater.context).apply { addView(rows) }
    }
}
