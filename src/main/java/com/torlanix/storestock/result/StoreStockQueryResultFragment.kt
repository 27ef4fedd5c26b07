/*
 * Builds its view model with a fresh ConfigHolder and renders it in Compose: the description text,
 * one status line, then a row per store. The fetch starts once from the route arguments and fills
 * the view model's state, which the content reads.
 */
package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.startup.R.string as StringRes2
import app.storestock.result.ConfigHolder
import app.storestock.result.FetchStockResultLambda
import app.storestock.result.StoreStockQueryResultViewModel
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import kotlinx.coroutines.launch

/**
 * The store-stock result (route StoreStockQueryResultFragmentRoute): the shop's note, then each
 * store's stock of the option asked for, in the city, the area or overseas
 * ([StoreStockQueryResultViewModel]).
 */
class StoreStockQueryResultFragment : Fragment() {
    val viewModel: StoreStockQueryResultViewModel by viewModels { viewModelFactory { initializer { StoreStockQueryResultViewModel(ConfigHolder()) } } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column(Modifier.padding(16.dp)) {
                    Text(viewModel.description.value)
                    // Only the first true case shows: loading wins over failure, and the no-store
                    // line appears only when neither holds and the list is empty.
                    when {
                        viewModel.loading.value -> Text(stringResource(StringRes2.store_stock_loading))
                        viewModel.failure.value -> Text(stringResource(StringRes2.store_stock_failed))
                        viewModel.stockList.value.isEmpty() -> Text(stringResource(StringRes2.store_stock_no_store))
                    }
                    // Rows are drawn below whichever status line is shown, one per stock entry; a
                    // null store name shows as empty.
                    viewModel.stockList.value.forEach {
                        Text(stringResource(StringRes2.store_stock_row, it.storeName.orEmpty(), it.stockQty), Modifier.padding(vertical = 8.dp))
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skipped on recreation because the view model keeps its results. areaId may be null when
        // no area was chosen.
        if (savedInstanceState == null) {
            val args = StoreStockQueryResultFragmentArg.fromBundle(requireArguments())
            // The lambda is invoked with the scope of this launched coroutine.
            lifecycleScope.launch { FetchStockResultLambda(true, viewModel, args.skuId, args.cityId, args.areaId)(this) }
        }
    }
}
