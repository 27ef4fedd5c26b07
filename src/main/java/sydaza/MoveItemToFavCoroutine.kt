/*
 * Sends a sale-page insert request on the IO dispatcher and passes its result to
 * SalePageIdCollector, which updates the basket and fragment. Any throwable is swallowed and
 * reported only when reportErrors is set, and the loading indicator is hidden in every outcome.
 */
package sydaza

import app.config.AppConfig
import app.webapi.WebApiClient
import logging.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MoveItemToFavCoroutine(
    private val reportErrors: Boolean,
    private val presenter: SydaZaPresenter,
    private val salePageId: Long,
    private val shopId: Long,
    private val promotionType: Int,
) {
    suspend operator fun invoke() {
        try {
            val salePageIdText = salePageId.toString()
            // The request sends the shop id from AppConfig; the constructor's shopId is used only
            // for the basket removal.
            val shopIdText = AppConfig.getShopId().toString()
            flow {
                emit(WebApiClient.traceSalePageInsertItem(salePageIdText, shopIdText))
            }.flowOn(Dispatchers.IO)
                .collect(SalePageIdCollector(presenter, salePageId, shopId, promotionType))
        } catch (th: Throwable) {
            if (reportErrors) {
                CrashLogger.report(th)
            }
        } finally {
            // Runs whether the request succeeded or failed.
            presenter.fragment.hideLoading()
        }
    }
}
