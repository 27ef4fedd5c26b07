package filtermodel

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.product.filter.ProductFilterAdapter
import com.torlanix.productfilter.ProductFilterFragment

/** Takes the filter panel's taps (in [view], the panel of [fragment]) into the panel's view model. */
class ProductFilterItemListener(
    private val view: View,
    private val fragment: ProductFilterFragment,
) : ProductFilterAdapter.ProductFilterListener {
    private val viewModel: ProductFilterViewModel
        get() = ViewModelProvider(fragment)[ProductFilterViewModel::class.java]

    override fun onTagSelected(categoryGroupId: String, tagGroupId: String, tagName: String, hasSelected: Boolean) {
        // a tag tapped ends typing a price: the keyboard goes
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
        viewModel.selectTag(categoryGroupId, tagGroupId, hasSelected)
    }

    override fun onShowMoreClick(categoryGroupId: String?) = viewModel.showMore(categoryGroupId)

    override fun onPriceRangeChanged(lowerPrice: String, upperPrice: String) {
        viewModel.wrappers.value.orEmpty().filterIsInstance<FilterItem.PriceRange>().forEach {
            it.lowerInput = lowerPrice
            it.upperInput = upperPrice
        }
    }
}
