/*
 * Caches a loyalty balance result in the member repository and the local store, then returns a
 * lazy flow that runs the member purchase request. If that flow fails, the cached member data is
 * published to memberLiveData instead.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import app.config.AppConfig
import app.memberdata.LocalDataStoreHelper
import json.JsonHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class BalanceStatusInfoCollector(
    private val viewModel: BrivaNorViewModelV3
) {
    operator fun invoke(result: TotalBalancePointReturnCode): Flow<*> {
        // Cache the balance locally before chaining the status request.
        viewModel.repo.apply {
            memberData.totalBalancePoint = result.data
            LocalDataStoreHelper.putString(
                localDataStore,
                "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint",
                JsonHelper.gson.toJson(result.data)
            )
        }
        val memberId = AppConfig.getShopId()
        // Nothing inside the flow runs until a caller collects it, but the cache writes above
        // happen as soon as invoke is called.
        return flow { MemberPresentWithPurchaseLambda(memberId).invoke(this) }
            .catch { e -> BalanceStatusErrorHandler(viewModel).invoke(this, e) }
    }

    class BalanceStatusErrorHandler(private val viewModel: BrivaNorViewModelV3) {
        suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
            // Runs for any upstream failure and emits nothing, so the flow completes normally
            // after publishing.
            viewModel.memberLiveData.value = viewModel.repo.memberData
        }
    }
}
