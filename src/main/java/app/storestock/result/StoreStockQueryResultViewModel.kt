/*
 * Holds the stock-query screen's UI state as Compose states, each exposed read-only, and fills it
 * from web calls. fetchStockAsync starts two concurrent jobs, one for the description text and one
 * for the stock list, and each writes its own state. processesWithFail then awaits them and raises
 * the failure flag.
 */
package app.storestock.result

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.poller.AsyncCollector
import app.webapi.OverseaStoreStockCoroutine
import app.webapi.StoreStockByAreaCoroutine
import app.webapi.StoreStockByCityCoroutine
import app.webapi.storeStockDescription
import com.torlanix.data.model.storestock.StoreStockItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class StoreStockQueryResultViewModel(
    private val repo: ConfigHolder
) : ViewModel() {
    private val stockListState = mutableStateOf<List<StoreStockItemData>>(emptyList())
    val stockList: State<List<StoreStockItemData>> = stockListState
    private val descriptionState = mutableStateOf("")
    val description: State<String> = descriptionState
    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    internal val loadingState = mutableStateOf(true)
    val loading: State<Boolean> = loadingState
    private val failureState = mutableStateOf(false)
    val failure: State<Boolean> = failureState

    fun fetchStockAsync(
        scope: CoroutineScope,
        queryTime: Long,
        fetchMode: Int,
        storeId: Int?,
    ): List<Deferred<Result<Unit>>> {
        return AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).run {
            async {
                // A missing response or content leaves an empty description rather than null.
                val data = withContext(Dispatchers.IO) {
                    storeStockDescription(repo.cacheKey)
                }?.data?.content ?: ""
                descriptionState.value = data
            }

            async {
                // A store id picks the per-store area query; without one, fetchMode decides, e.g.
                // a null id and mode 3 run the city query with mode 3.
                val data = if (storeId == null) {
                    // -99 selects the overseas stock query
                    if (fetchMode == -99) {
                        withContext(Dispatchers.IO) {
                            OverseaStoreStockCoroutine(repo.cacheKey, queryTime)()
                        }
                    } else {
                        withContext(Dispatchers.IO) {
                            StoreStockByCityCoroutine(repo.cacheKey, queryTime, fetchMode)
                        }
                    }
                } else {
                    withContext(Dispatchers.IO) {
                        StoreStockByAreaCoroutine(repo.cacheKey, queryTime, storeId)()
                    }
                }
                // A null response or list clears the list to empty.
                stockListState.value = data.data?.stockList.orEmpty()
            }

            // Returns the collector's deferreds so processesWithFail can await both jobs.
            deferreds
        }
    }

    internal suspend fun processesWithFail(deferred: Collection<Deferred<Result<Unit>>>) {
        var hasFailure = false
        // awaitAll rethrows if a job itself fails; otherwise each Result is checked for a carried
        // exception.
        deferred.awaitAll().map { value ->
            if (value.exceptionOrNull() != null) {
                hasFailure = true
                return@map
            } else {
                value
            }
        }
        // The flag is only raised here, so a later clean fetch keeps an earlier failure shown.
        if (hasFailure) failureState.value = true
    }
}
