/*
 * Runs one full stock fetch for the view model, awaits its jobs through processesWithFail, and
 * logs any thrown error only when reportErrors is set.
 */
package app.storestock.result

import logging.CrashLogger
import kotlinx.coroutines.CoroutineScope

internal class FetchStockResultLambda(
    private val reportErrors: Boolean,
    private val viewModel: StoreStockQueryResultViewModel,
    private val queryTime: Long,
    private val fetchMode: Int,
    private val storeId: Int?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.processesWithFail(viewModel.fetchStockAsync(scope, queryTime, fetchMode, storeId))
        } catch (t: Throwable) {
            if (reportErrors) {
                CrashLogger.logException(t)
            }
        } finally {
            // Clears loading whether the fetch succeeds or throws.
            viewModel.loadingState.value = false
        }
    }
}
