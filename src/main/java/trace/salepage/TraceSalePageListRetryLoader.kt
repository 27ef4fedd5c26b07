/*
 * Repeats the favorite-list fetch for a retry, with the same client choice, IO upstream and
 * mapper-to-collector chain as the first load. Cancellation is caught by its own clause and
 * rethrown before the general handler. Other failures are logged when reporting is on and make the
 * failure view visible. The loading view is hidden whatever the outcome.
 */
package trace.salepage

import androidx.core.view.isVisible
import app.config.AppConfig
import logging.CrashLogger
import app.webapi.CdnClientHolder
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import com.apollographql.apollo.coroutines.toFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TraceSalePageListRetryLoader (
    private val scope: CoroutineScope,
    private val report: Boolean,
    private val fragment: TraceSalePageListFragment
) {

    fun load() {
        scope.launch {
            try {
                val query = FavoriteListQuery(AppConfig.getFavoriteQueryParam())
                // The persisted-query client is used when the config enables it
                val flow = if (AppConfig.isPersistedQueryEnabled()) {
                    // Only the query runs on IO, and buffering lets it produce responses ahead of
                    // the collector.
                    CdnClientHolder.bffPersistedQueryClient.query(query).toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                } else {
                    CdnClientHolder.bffClient.query(query).toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                }
                flow.collect(TraceFavoriteListMapper(TraceSalePageListCollector(fragment)))

            } catch (cancellation: CancellationException) {
                // This clause must stay before the Throwable clause, or cancellation would be
                // treated as a load failure.
                throw cancellation
            } catch (throwable: Throwable) {
                if (report) {
                    CrashLogger.log(throwable)
                }

                fragment.binding!!.loadFailed.isVisible = true
            } finally {
                // This also runs when the coroutine is cancelled.
                fragment.binding!!.loadingView.isVisible = false
            }
        }
    }
}
