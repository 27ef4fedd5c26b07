/*
 * Fetches stocks near one store and publishes the outcome to the popup view model: a busy state, a
 * sorted stock list or an empty state, plus a not-found event when the wanted stock is absent.
 * Thrown failures become the error event, and loading is posted on at the start and off at the
 * end.
 */
package app.ixdabex

import app.observers.EventUtils
import logging.CrashLogger
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopupViewModel
import kotlinx.coroutines.CoroutineScope

class FetchStocksCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: NearbyRetailStoreStocksPopupViewModel,
    private val storeId: Int,
    private val stockId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = kotlin.runCatching {
            viewModel.loading.postValue(LoadingState(true))
            // A null response sends the error event through the elvis branch without throwing, so
            // it is neither logged nor sent a second time.
            viewModel.deliveryRepository.getNearbyStocks(storeId)?.also { nearbyStocks ->
                when (nearbyStocks.returnCode) {
                    NearbyRetailStoreStocks.ReturnCode.Busy -> {
                        viewModel.busyHolder.value.postValue(NearbyStocksState(true))
                    }
                    else -> {
                        if (nearbyStocks.stocks.isEmpty()) {
                            viewModel.busyHolder.value.postValue(NearbyStocksState())
                        } else {
                            viewModel.stocksHolder.value.postValue(
                                StocksListState(nearbyStocks.stocks.toMutableList().also {
                                    // Lists of zero or one entry skip sorting; for example,
                                    // priorities 0, 4, 0, 2 sort to 4, 2, 0, 0.
                                    if (it.size > 1) {
                                        it.sortWith(StockPriorityComparator())
                                    }
                                }.toList())
                            )
                        }

                        // This also runs for an empty list, so an empty state is followed by a
                        // not-found event.
                        if (nearbyStocks.stocks.firstOrNull { it.stockId == stockId } == null) {
                            EventUtils.send(viewModel.notFoundHolder.value)
                        }
                    }
                }
            } ?: EventUtils.send(viewModel.errorEvent)
        }

        try {
            result.exceptionOrNull()?.let {
                if (reportErrors) {
                    CrashLogger.log(it)
                }
                EventUtils.send(viewModel.errorEvent)
            }
        } finally {
            viewModel.loading.postValue(LoadingState(false))
        }
    }
}
