/*
 * Fetches the sale page details for one requested item and shows the page on the presenter's view,
 * either as added or in the without-SKU view. The fetch goes through the presenter's repository.
 * The view state is reset once the call returns or fails, before any result or error is shown.
 * Cancellation is rethrown so the calling coroutine can still stop.
 */
package sydaza

import app.api.ApiReturnCode
import appinfo.AppInfo
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.config.AppConfig
import logging.CrashLogger
import kotlinx.coroutines.CancellationException
import salepage.SalePageItem
import strings.R.string as CoreStrings

internal class AddProductJob @JvmOverloads constructor(
    private val reportErrors: Boolean,
    private val presenter: SydaZaPresenter,
    private val request: SalePageItem,
    private val tabPosition: Int,
    private val keepTabId: StringBuilder,
) {
    suspend fun run() {
        val view = presenter.view

        try {
            val info: SalePageV2Info = presenter.repo.fetchSalePageV2Info(request)

            val salePageV2 = SalePageWrapper(info)

            // Runs only after the fetch returns; a failed fetch resets the view state in the
            // catch block below.
            view.resetState()

            // Only the API0001 return code counts as success; any other code shows the generic
            // error toast and nothing is shown on the page.
            if (salePageV2.salePageV2InfoReturnCode == ApiReturnCode.API0001.name) {
                // The added view needs both no SKU on the page and the SKU setting off; if either
                // is true, the without-SKU view is used instead.
                if (!salePageV2.hasSKU() && !AppConfig.instance.isSkuEnabled) {
                    view.showSalePageAdded(salePageV2, request, tabPosition, keepTabId.toString())
                } else {
                    view.showSalePageWithoutSku(tabPosition, salePageV2, keepTabId.toString())
                }
            } else {
                AppInfo.showToast(view.context, view.context?.getString(CoreStrings.salepage_error_message))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Failures reset the view and show the error message; they are logged only when
            // reportErrors is set.
            view.resetState()
            AppInfo.showToast(view.context, view.context?.getString(CoreStrings.salepage_error_message))
            if (reportErrors) {
                CrashLogger.logError(e)
            }
        }
    }
}
