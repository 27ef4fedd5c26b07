/*
 * Loads the coupons for the configured shop id into the view model's live data, storing the
 * repository result as returned.
 */
package app.melrevio

import app.config.AppConfig
import logging.CrashLogger
import com.torlanix.module.coupon.ui.store.MelreVioListViewModel
import kotlinx.coroutines.CoroutineScope

class GetMyStoreCouponsCoroutine(
    private val forceFail: Boolean,
    private val viewModel: MelreVioListViewModel
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.liveData.value =
                viewModel.repo.getMyMelreVioList(AppConfig.instance.getShopId())
        } catch (e: Throwable) {
            // Errors leave live data unchanged and are logged only if forceFail is set.
            if (forceFail) {
                CrashLogger.log(e)
            }
        }
    }
}
