/*
 * Fragment that shows a filter list in a height-capped RecyclerView with a progress bar, and
 * starts a load each time its view is created. Its view model comes from a factory that gets the
 * parent fragment's filter listener, or null when the parent does not implement
 * ProductFilterListenerProvider. onViewCreated wires the adapter and layout manager, and observes
 * the view model's wrappers and progress. It then sets isLoading and launches
 * ProductFilterLoadBlock in the view model's scope.
 */
package com.torlanix.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.invitecode.ui.ProgressVisibilityObserver
import app.product.filter.ProductFilterAdapter
import app.startup.R.id as IdRes
import app.startup.R.layout as Layout
import app.ui.observer.ChangeObserver
import app.view.layoutchange.LayoutChangeHelper
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import filtermodel.ProductFilterItemListener
import filtermodel.ProductFilterListener
import filtermodel.ProductFilterListenerProvider
import filtermodel.ProductFilterLoadBlock
import filtermodel.ProductFilterViewModel
import filtermodel.ProductFilterViewModelFactory
import kotlinx.coroutines.launch

class ProductFilterFragment(
    private val viewId: String? = null
) : Fragment() {


    private var maxHeightPx: Int = -1
    /**
     * This is evaluated on each read. requireParentFragment throws IllegalStateException when
     * there is no parent fragment, so this fragment has to be hosted as a child fragment.
     */
    private val parentListener: ProductFilterListener?
        get() = requireParentFragment().let {
            if (it is ProductFilterListenerProvider) {
                it.getFilterListener()
            } else {
                null
            }
        }
    /**
     * The factory only builds a view model when none exists in the store yet, so a view model kept
     * across configuration changes keeps the listener it was first created with.
     */
    private val viewModel by viewModels<ProductFilterViewModel> { ProductFilterViewModelFactory(parentListener) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            Layout.product_filter_layout,
            container,
            false
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<MaxHeightRecyclerView>(
            IdRes.product_filter_recycler_view
        )
        recyclerView.setMaxHeightPx(maxHeightPx)
        val adapter = ProductFilterAdapter(
            ProductFilterItemListener(view, this)
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // Without an item animator, list updates from the observer show up without change
        // animations.
        recyclerView.itemAnimator = null
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. A recreated view adds fresh observers instead of stacking them on the same
        // view model.
        viewModel
            .wrappers
            .observe(
                viewLifecycleOwner,
                ChangeObserver(
                    adapter = adapter,
                    listChange = LayoutChangeHelper.findLayoutHandler(view)
                )
            )
        view.findViewById<ProgressBar>(IdRes.product_filter_progressbar)
            .apply {
                viewModel
                    .progress
                    .observe(
                        viewLifecycleOwner,
                        ProgressVisibilityObserver(this, 1)
                    )
            }

        // postValue hands the value to the main thread, so observers see isLoading as true after
        // this call returns, not during it.
        viewModel.isLoading.postValue(true)
        // The load runs in viewModelScope, so it continues while the view is recreated and stops
        // only when the view model is cleared. Because it is launched here, a new initial load
        // starts on every view creation.
        viewModel.viewModelScope.launch(
            block = ProductFilterLoadBlock(
                initial = true,
                loadFailTextView = null,
                viewModel = viewModel
            )
        )
    }
}
