/*
 * Launches, in the receiver scope, a request to delete one favorited sale page, and returns the
 * Job. The network call runs on Dispatchers.IO. The follow-up runs back on the scope's own
 * dispatcher and touches fragment views, so the scope must run on the main thread. That follow-up
 * saves the adapter's list, shows the empty view, posts an EventBus event and sends two analytics
 * events. A response that is not successful does nothing.
 */
package trace.salepage

import analytics.Analytics
import android.view.View
import app.favorite.model.FavoriteData
import app.startup.R.string as StringRes2
import app.webapi.deleteTraceItemCoroutine
import com.torlanix.trace.TraceSalePageListFragment
import logging.CrashLogger
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.favorite.FavoriteListRecorder as FavoriteStorage

internal fun CoroutineScope.deleteFavoriteCoroutine(
    logErrors: Boolean,
    salePage: FavoriteData,
    fragment: TraceSalePageListFragment,
    category: String
) = launch {
    // If either id is missing, the coroutine ends at once without any request or log.
    val shopId = salePage.shopId ?: return@launch
    val salePageId = salePage.salePageId ?: return@launch
    try {
        val response = withContext(Dispatchers.IO) {
            deleteTraceItemCoroutine(
                itemId = salePageId,
                storeId = shopId
            )
        }
        if (response.isSuccessful) {
            // Records whatever list the adapter holds when the response arrives; if that list is
            // empty, the empty view is shown.
            val items = fragment.mAdapter.items
            FavoriteStorage(fragment.activity).record(items)
            if (items.isEmpty()) {
                fragment.binding!!.emptyView.visibility = View.VISIBLE
            }
            EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess")
            Analytics.getInstance().trackEvent(
                fragment.getString(StringRes2.ga_data_category_favorite_trace),
                category,
                salePage.salePageId.toString()
            )
            Analytics.getInstance().trackRemoveFromFavorite(
                salePage.salePageId.toString(),
                salePage.title,
                salePage.price!!.toDouble(),
                null,
                salePage.picUrl
            )
        }
    } catch (cancellation: CancellationException) {
        // Cancellation is rethrown so that the scope's cancellation still stops this job. Every
        // other throwable is swallowed and logged only when logErrors is true.
        throw cancellation
    } catch (throwable: Throwable) {
        if (logErrors) {
            CrashLogger.log(throwable)
        }
    }
}
