package com.torlanix.search.result.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import filter.SearchFilterCategoryLiveData
import searchfilter.SearchFilterCategoryViewModel

/** The search result's category filter: "all" and then each category, one of them chosen. */
class SearchFilterCategoryFragment : Fragment() {
    val viewModel = viewModels<SearchFilterCategoryViewModel>()
    val categoryList = lazy { SearchFilterCategoryLiveData() }
}
