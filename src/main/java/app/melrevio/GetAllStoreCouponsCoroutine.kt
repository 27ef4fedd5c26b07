/*
 * Loads all store coupons into the view model's live data, substituting an empty PhpCouponList
 * when the response, its page or the coupon page is null.
 */
package app.melrevio

import logging.CrashLogger
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.module.coupon.ui.store.MelreVioListViewModel
import kotlinx.coroutines.CoroutineScope

class GetAllStoreCouponsCoroutine(
    private val forceFail: Boolean,
    private val viewModel: MelreVioListViewModel
) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.repo.getAllMelreVioList()
            viewModel.liveData.value =
                if (response?.page?.couponListPage != null) PhpCouponList(response.page!!.couponListPage!!) else PhpCouponList()
        } catch (e: Throwable) {
            // Errors are only logged, and only when forceFail is true; live data keeps its old
            // value.
            if (forceFail) {
                CrashLogger.log(e)
            }
        }
    }
}
