/*
 * Runs one favorite-list fetch in the given scope. The query is built from config, and either the
 * persisted-query client or the regular client is chosen. The response flow runs on IO with
 * buffering and is collected through the mapper into the collector, which updates the fragment.
 * Failures other than cancellation are logged when reporting is on and show the failure view. The
 * loading view is hidden in every outcome.
 */
package trace.salepage

import android.view.View
import androidx.core.view.isVisible
import app.config.AppConfig
import logging.CrashLogger
import app.webapi.CdnClientHolder
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import com.apollographql.apollo.coroutines.toFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TraceSalePageListLoader(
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
                    // flowOn moves only the upstream query onto IO, so collection and the view
                    // updates stay on the scope's dispatcher.
                    CdnClientHolder.bffPersistedQueryClient.query(query).toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                } else {
                    CdnClientHolder.bffClient.query(query).toFlow()
                        .flowOn(Dispatchers.IO)
                        .buffer()
                }
                flow.collect(TraceFavoriteListMapper(TraceSalePageListCollector(fragment)))

            } catch (throwable: Throwable) {
                // Rethrowing cancellation keeps the coroutine cancelled and avoids showing the
                // failure view when the scope ends.
                if (throwable is CancellationException) throw throwable
                if (report) {
                    CrashLogger.log(throwable)
                }

                fragment.binding!!.loadFailed.visibility = View.VISIBLE
            } finally {
                // Runs after success, failure and cancellation alike.
                fragment.binding!!.loadingView.isVisible = false
            }
        }
    }
}
