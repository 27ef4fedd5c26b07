/*
 * Loads the favorite list for the configured shop as a GraphQL query flow and passes each emitted
 * value to a TraceFavoriteListMapper wrapping a TraceSalePageListCollector for the fragment. scope
 * must be set before invokeSuspend launches the coroutine; the query runs on Dispatchers.IO while
 * collection stays on the scope's dispatcher.
 */
package trace.salepage

import android.view.View
import app.config.AppConfig
import app.webapi.CdnClientHolder
import com.apollographql.apollo.coroutines.toFlow
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.CrashLogger

internal class TraceListLoadCoroutine(
    logErrors: Boolean,
    fragment: TraceSalePageListFragment
) : BaseScope {

    private val logErrors = logErrors
    private val fragment = fragment

    override lateinit var scope: CoroutineScope

    override fun invokeSuspend() {
        scope.launch {
            try {
                try {
                    val favoriteListQuery = FavoriteListQuery(
                        AppConfig.instance.getShopId()
                    )
                    // The persisted-query client is chosen only when AppConfig enables it; both
                    // branches build the same buffered flow, so upstream emissions need not wait
                    // on a slow collector.
                    val favoriteListFlow = if (AppConfig.instance.isPersistedQueryEnabled()) {
                        CdnClientHolder.bffPersistedQueryClient.query(favoriteListQuery).toFlow().flowOn(
                            Dispatchers.IO
                        ).buffer()
                    } else {
                        CdnClientHolder.bffClient.query(favoriteListQuery).toFlow().flowOn(
                            Dispatchers.IO
                        ).buffer()
                    }
                    favoriteListFlow.collect(
                        TraceFavoriteListMapper(
                            TraceSalePageListCollector(fragment)
                        )
                    )
                } catch (throwable: Throwable) {
                    // Cancellation skips logging and the empty view and goes on to the finally
                    // block.
                    if (throwable is CancellationException) throw throwable
                    if (logErrors) {
                        CrashLogger.log(throwable)
                    }
                    // Any other failure shows the empty view; logging depends on logErrors.
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            } finally {
                // Runs after success, failure and cancellation alike, so the loading view is
                // hidden however the load ends.
                fragment.binding.loadingView.visibility = View.GONE
            }
        }
    }
}
