/*
 * Shows one category's sale pages as a vertical list of text rows, redrawn from the view model's
 * salePages on each change, with a Retry or More button at the end. The fragment first fills in
 * the view model's list id, name and order from its arguments, then loads through the view model's
 * scope. The Retry and More buttons raise the firstFlow and secondFlow events, and this fragment
 * observes them and turns each into a fresh load or a next-page load.
 */
package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.R
import kotlinx.coroutines.launch
import price.PriceFormatHelper
import tracking.TrackingItem

/**
 * One tab of the PX sale-page list: the sale pages of one category, in the order the list was
 * opened with, a page at a time ("More" loads the next: [SalePageListSecondFlowAction]); a failed
 * load offers to try again ([SalePageListFirstFlowAction]). A row opens its sale page.
 */
class PxSalePageListFragment : Fragment() {
    /**
     * Renames the property's JVM getter, because the getter it would otherwise get has the same
     * signature as getViewModel below.
     */
    @get:JvmName("listViewModel")
    val viewModel by viewModels<PxSalePageListViewModel>()

    fun getViewModel(): PxSalePageListViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val model = viewModel
        // A missing argument reads as 0, giving list id "0" and list name "px_category_0";
        // loadSalePages turns the id back into an Int.
        model.listId = args.getInt(PxSalePageListMainFragment.CATEGORY_ID).toString()
        model.listName = "px_category_${model.listId}"
        model.orderBy = args.getString(PxSalePageListMainFragment.ORDER_BY)
        val list = view as LinearLayout
        val open = SalePageIndexClickHandler(view)
        val more = Button(view.context).apply {
            setText(R.string.px_sale_page_list_more)
            setOnClickListener { SalePageListSecondFlowAction(this@PxSalePageListFragment).invoke() }
        }
        val retry = Button(view.context).apply {
            setText(R.string.px_sale_page_list_retry)
            setOnClickListener { SalePageListFirstFlowAction(this@PxSalePageListFragment).invoke() }
        }
        model.salePages.observe(viewLifecycleOwner) { pages ->
            list.removeAllViews()
            for (page in pages) {
                list.addView(TextView(view.context).apply {
                    text = "${page.title}  ${PriceFormatHelper.parse(page.price).apply { showCurrencySymbol = true }}"
                    setPadding(32, 24, 32, 24)
                    setOnClickListener { open(page.id) }
                })
            }
            // After a failed load only Retry shows; otherwise More shows while the last page came
            // back full, e.g. 2 rows for PAGE_SIZE 2.
            if (model.listState.failed) list.addView(retry) else if (model.listState.hasMore) list.addView(more)
        }
        val firstFlow = model.firstFlow.value
        // LiveData hands a new observer its current value at once, so an event set before the view
        // was recreated would trigger a second load; the flag drops that first delivery.
        var skipRetainedRetry = firstFlow.isInitialized
        firstFlow.observe(viewLifecycleOwner) {
            if (skipRetainedRetry) {
                skipRetainedRetry = false
                return@observe
            }
            model.listState.reset()
            load(false)
        }
        val secondFlow = model.secondFlow.value
        var skipRetained = secondFlow.isInitialized
        secondFlow.observe(viewLifecycleOwner) { if (skipRetained) skipRetained = false else load(true) }
        // Loads only on a fresh start with no rows kept, so a view rebuilt over a retained view
        // model shows its rows without refetching.
        if (savedInstanceState == null && model.salePages.value.isNullOrEmpty()) load(false)
    }

    private fun load(isLoadMore: Boolean) {
        val model = viewModel
        model.scope?.launch { model.loadSalePages(isLoadMore, TrackingItem.ItemList(model.listName, model.listId)) }
    }
}
