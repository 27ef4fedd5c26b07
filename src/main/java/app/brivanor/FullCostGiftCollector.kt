/*
 * Receives the final value of the member zone loading chain. It keeps the full-cost gift in the
 * in-memory member store, saves it as JSON in the local data store, then republishes the member
 * store and posts a page event. When either member feature is enabled, it also copies VIP data,
 * name and gender into the member helper.
 */
package app.brivanor

import app.config.AppConfig
import app.observers.EventUtils
import json.JsonHelper
import com.torlanix.data.model.brivanor.FullCostGift
import kotlinx.coroutines.flow.FlowCollector
import app.config.MemberFeature
import app.memberdata.LocalDataStoreHelper

class FullCostGiftCollector(private val viewModel: BrivaNorViewModelV3) : FlowCollector<FullCostGift?> {

    override suspend fun emit(value: FullCostGift?) {
        val repo = viewModel.repo
        repo.memberStore.fullCostGift = value
        // The value is serialized even when it is null, so whatever was saved before under this
        // key is replaced.
        LocalDataStoreHelper.save(
            repo.localDataStore,
            "com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift",
            JsonHelper.getInstance().toJson(value)
        )
        viewModel.memberLiveData.value = viewModel.repo.memberStore
        EventUtils.postEvent(viewModel.pageLiveData)

        // The helper is updated only when a VIP member record exists and its status type is
        // non-blank. For example, a status type of "  " skips the update.
        if (AppConfig.isEnabledFor(MemberFeature.LocationMember) || AppConfig.isEnabledFor(MemberFeature.MemberModule)) {
            val vipMemberDataRoot = viewModel.repo.memberStore.vipMemberDataRoot
            val statusTypeDef = vipMemberDataRoot?.datum?.vipMember?.statusTypeDef
            if (vipMemberDataRoot != null && statusTypeDef != null
                && !statusTypeDef.isBlank()
            ) {
                viewModel.memberHelper.setVipMemberData(vipMemberDataRoot)
                val vipMemberInfo = vipMemberDataRoot.datum?.vipMemberInfo
                // Name and gender are set only when `vipMemberInfo` is present, while the VIP data
                // above is already set either way.
                if (vipMemberInfo != null) {
                    viewModel.memberHelper.setFullName(vipMemberInfo.fullName)
                    viewModel.memberHelper.setGender(vipMemberInfo.gender)
                }
            }
        }
    }
}
