/*
 * Saves the given member card into the view model's repository data and the local JSON store, then
 * returns a flow that runs ShippingStatusFetcher for the configured shop. Any exception from that
 * fetch is replaced by a display-code exception built from ApiServer and "008", so collectors see
 * that exception instead of the original one.
 */
package app.brivanor

import app.config.AppConfig
import app.error.ErrorHolder.ErrorSource.ApiServer
import json.JsonHelper
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class BalanceAndStatusInfoFlow(private val viewModel: BrivaNorViewModelV3) {

    operator fun invoke(data: CrmShopMemberCard): Flow<Any> {
        with(viewModel) {
            repo.brivaNorData.apply {
                crmShopMemberCard = data
            }
            repo.localDataStore.saveJson(
                "com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard",
                JsonHelper.gson.toJson(data),
            )
        }

        // The shop ID is read once, when invoke is called, not each time the returned flow is
        // collected.
        val shopId = AppConfig.getShopId()

        return flow<Any> {
            ShippingStatusFetcher(shopId, this).fetch()
        }.catch {
            BalanceAndStatusErrorHandler(viewModel)(this, it)
        }
    }

    class BalanceAndStatusErrorHandler(
        private val viewModel: BrivaNorViewModelV3
    ) {
        suspend operator fun invoke(emit: FlowCollector<Any>, throwable: Throwable) {
            // The collector and the original throwable are not used, so every failure becomes the
            // same code.
            throw viewModel.createDisplayCodeException(ApiServer, "008")
        }
    }
}
