/*
 * Saves the shipping status into the repository data and the local JSON store, then returns a flow
 * for the balance step. When display settings enable loyalty point info, it runs
 * LoyaltyPointsFetcher for the configured shop, and any failure is turned into an empty
 * TotalBalancePointReturnCode instead of an exception. Otherwise it emits an empty
 * TotalBalancePointReturnCode directly.
 */
package app.brivanor

import app.config.AppConfig
import json.JsonHelper
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ShippingStatusInfoFlow(private val viewModel: BrivaNorViewModelV3) {

    operator fun invoke(data: ShippingStatus): Flow<Any> {
        with(viewModel) {
            repo.brivaNorData.apply {
                shippingStatus = data
            }
            repo.localDataStore.saveJson(
                "com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus",
                JsonHelper.gson.toJson(data),
            )
        }

        // A null displaySettings, a null data or a false flag all choose the default branch.
        return if (viewModel.repo.brivaNorData.displaySettings?.data?.IsShowLoyaltyPointInfo == true) {
            val shopId = AppConfig.getShopId()
            flow<Any> {
                // The cast widens the collector to accept nullable values, matching the type the
                // fetcher takes.
                @Suppress("UNCHECKED_CAST") LoyaltyPointsFetcher(shopId)(this as FlowCollector<Any?>)
            }.catch {
                LoyaltyPointBalanceFlow()(this, it)
            }
        } else {
            flow<Any> {
                DefaultBalanceFlow()(this)
            }
        }
    }

    class DefaultBalanceFlow {
        suspend operator fun invoke(emit: FlowCollector<Any>) {
            emit.emit(TotalBalancePointReturnCode())
        }
    }

    class LoyaltyPointBalanceFlow {
        // 發生錯誤時不 throw，改 emit 空的 TotalBalancePointReturnCode
        suspend operator fun invoke(
            emit: FlowCollector<Any>,
            throwable: Throwable
        ) {
            emit.emit(TotalBalancePointReturnCode())
        }
    }
}
