/*
 * Deletes one traced sale page through a network request and, only when the response succeeds,
 * records the list, updates the fragment's empty view, posts an event-bus notice and sends
 * analytics. The caller assigns scope and then calls invokeSuspend, which launches a single
 * coroutine there; only the request moves to Dispatchers.IO, so the fragment work afterwards runs
 * on the scope's own dispatcher.
 */
package trace.salepage

import analytics.Analytics
import android.view.View
import app.favorite.model.FavoriteData
import app.startup.R.string as StringRes2
import app.webapi.deleteTraceItemCoroutine
import com.torlanix.trace.TraceSalePageListFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashLogger
import app.favorite.FavoriteListRecorder as TraceListStore

internal class TraceDeleteCoroutine(
    logErrors: Boolean,
    private val traceItem: FavoriteData,
    fragment: TraceSalePageListFragment,
    traceAction: String?
) : BaseScope {

    private val logErrors = logErrors
    private val fragment = fragment
    private val traceAction = traceAction

    /**
     * Must be assigned before invokeSuspend, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var scope: CoroutineScope

    override fun invokeSuspend() {
        scope.launch {
            try {
                // A null sale page id or shop id ends the coroutine quietly, with no request, UI
                // change or log.
                val salePageId = traceItem.salePageId ?: return@launch
                val shopId = traceItem.shopId ?: return@launch

                val deleteTraceItemResponse = withContext(Dispatchers.IO) {
                    deleteTraceItemCoroutine(itemId = salePageId, storeId = shopId)
                }
                if (deleteTraceItemResponse.isSuccessful) {
                    // The adapter's items are recorded as they are; traceItem is not removed from
                    // them here.
                    val traceDataList = fragment.mAdapter.items
                    TraceListStore(fragment.activity).record(traceDataList)
                    if (traceDataList.isNullOrEmpty()) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                    }

                    EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
                    val analytics = Analytics.getInstance()
                    analytics.trackEvent(
                        fragment.getString(StringRes2.ga_data_category_favorite_trace),
                        traceAction,
                        traceItem.salePageId.toString()
                    )
                    // A null price makes the !! throw after trackEvent has already fired, and the
                    // Throwable catch below handles it.
                    Analytics.getInstance().trackRemoveFromFavorite(
                        traceItem.salePageId.toString(),
                        traceItem.title,
                        traceItem.price!!.toDouble(),
                        null,
                        traceItem.picUrl
                    )
                }
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling the scope stops the coroutine rather than being
                // logged as a failure.
                throw cancellation
            } catch (throwable: Throwable) {
                if (logErrors) {
                    CrashLogger.log(throwable)
                }
            }
        }
    }
}
