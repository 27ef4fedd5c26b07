/*
 * Turns an untyped upstream flow into a flow of the view model's member info store. Collecting it
 * collects the upstream once through a wrapping collector. That collector caches and persists each
 * accepted promotion discount and then emits the store downstream.
 */
package app.brivanor

import app.api.ApiReturnCode
import json.JsonHelper
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import app.memberdata.CardInfoItem
import app.memberdata.LocalDataStoreHelper as LocalDataStoreUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromotionDisplayLinkFlow(private val upstream: Flow<*>, private val viewModel: BrivaNorViewModelV3) : Flow<CardInfoItem> {

    override suspend fun collect(collector: FlowCollector<CardInfoItem>) {
        upstream.collect(PromotionDisplayLinkCollector(collector, viewModel))
    }

    internal class PromotionDisplayLinkCollector<T>(private val collector: FlowCollector<CardInfoItem>,
                                                    private val viewModel: BrivaNorViewModelV3) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The upstream must emit only PromotionDiscount values, or this cast fails.
            val upstreamValue = value as PromotionDiscount

            // Only a response with data and the API0001 return code replaces the cached discount
            // and is saved as JSON under the fixed key.
            if (upstreamValue.Data != null &&
                ApiReturnCode.API0001.toString() == upstreamValue.ReturnCode) {
                val repo = viewModel.repo
                repo.memberInfoStore.promotionDiscount = upstreamValue
                LocalDataStoreUtil.saveString(
                    repo.dataSaver,
                    "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                    JsonHelper.gson.toJson(upstreamValue))
            }

            // Runs even for rejected responses, so downstream always gets the store with whatever
            // discount it last cached.
            collector.emit(viewModel.repo.memberInfoStore)
        }
    }
}
