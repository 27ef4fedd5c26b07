/*
 * Merges seven member zone flows into a single stream of member personal info. On each combined
 * emission, the transform casts the values by position and folds in the location trades summary
 * held in a shared reference. It then writes every piece into the view model's member store and
 * data saver, updates app flags and pushes card and carrier data to the member helper before
 * emitting. The order of the flows array must match the indexes the transform reads.
 */
package app.brivanor

import json.JsonHelper
import app.config.AppConfig
import app.memberdata.LocalDataStoreHelper as DataSaverUtils
import app.brivanor.info.MemberPersonalInfo
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import referee.EmployeeReferralInfoWrapper as EmployeeReferralInfo

/**
 * Combines the member zone flows, stores every result and emits the member's personal info.
 */
class CombinedSettingsFlow(
  private val flows: Array<Flow<*>>,
  private val settingsRef: Ref.ObjectRef<*>,
  private val viewModel: BrivaNorViewModelV3,
) : Flow<MemberPersonalInfo> {
    /**
     * Each collection builds a new transform and a new combination, so separate collectors share
     * only the view model and the reference.
     */
    override suspend fun collect(collector: FlowCollector<MemberPersonalInfo>) {
        val transform = CombineSettingsTransform(settingsRef, viewModel)
        // combineTransform waits until every flow has emitted once, then reruns the transform with
        // the latest value of each whenever any flow emits.
        combineTransform<Any?, MemberPersonalInfo>(*flows) { values ->
            transform(this, values)
        }.collect(collector)
    }

    private class CombineSettingsTransform(
        private val settingsRef: Ref.ObjectRef<*>,
        private val viewModel: BrivaNorViewModelV3,
    ) {
        suspend operator fun invoke(scope: FlowCollector<MemberPersonalInfo>, values: Array<Any?>) {
            // Indexes follow the flows array order, so a flow in the wrong slot fails here with a
            // ClassCastException.
            val employeeReferralInfo = values[6] as EmployeeReferralInfo
            val memberPersonalInfo = values[5] as MemberPersonalInfo
            val tier = values[4] as CrmMemberTierData
            val list = values[3] as BrivanorSettingListReturnCode
            val settings = values[2] as VIPMemberDisplaySettings
            val memberData = values[1] as VipMemberDataRoot
            val description = values[0] as MemberTierCalculateDescription
            // Read afresh on every emission, so a summary set after earlier emissions is merged
            // only into later ones; null skips the merge.
            val locationTradesSummaryRoot = settingsRef.element as MemberLocationTradesSummaryRoot?
            // Merge the location trades summary into the member data when it has been loaded
            if (locationTradesSummaryRoot != null) {
                // A null datum or tradesInfo silently skips the matching assignments.
                memberData.datum?.run {
                    tradesInfo?.locationTradesSum = locationTradesSummaryRoot.datum?.locationTradesSum
                    vipMemberChannelList = locationTradesSummaryRoot.datum?.vipMemberChannelList
                    vipMemberCustomRuleList = locationTradesSummaryRoot.datum?.vipMemberCustomRuleList
                }
            }
            val memberTierDescription = description.data.memberTierCalculateDescription
            viewModel.memberInfoStore.let {
                it.brivaNorData.memberTierDescription = memberTierDescription
                it.brivaNorData.vipMemberDataRoot = memberData
                it.dataSaver.vipMemberData = memberData
                it.brivaNorData.crmMemberTierData = tier
                DataSaverUtils.putString(
                    it.dataSaver,
                    "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata",
                    JsonHelper.gson.toJson(tier),
                )
                it.brivaNorData.displaySettings = settings
                // Inside this block it refers to the settings data rather than the store, and a
                // null data leaves the app flags unchanged.
                settings.data?.let {
                    AppConfig.setMemberFlagC(it.isEnableMembershipCard)
                    AppConfig.walletSettings = it.walletSettingData
                    AppConfig.setAppSettingFlag(it.isEnableStampPoint)
                }
                it.dataSaver.displaySettings = settings
                it.brivaNorData.memberSettingData = list
                DataSaverUtils.putString(
                    it.dataSaver,
                    "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings",
                    JsonHelper.gson.toJson(list),
                )
                it.memberPersonalInfo = memberPersonalInfo
                it.brivaNorData.employeeReferralInfo = employeeReferralInfo
            }
            val loginMemberInfo = viewModel.memberHelper

            // Reads back the member data root written to the store above, so this call must stay
            // after that assignment.
            loginMemberInfo.saveMemberData(
                viewModel.memberInfoStore.brivaNorData.vipMemberDataRoot,
            )
            // The card and the card number are both taken from the same vipShopMemberCard object.
            loginMemberInfo.setShopMemberCard(
                memberData.datum?.vipShopMemberCard,
            )
            loginMemberInfo.setShopMemberCardNumber(
                memberData.datum?.vipShopMemberCard,
            )
            val carrierCode = memberData.datum?.vipMemberInfo?.carrierCode
            loginMemberInfo.setCarrierCode(carrierCode)
            // Emits only after every store write and helper update, so collectors see a fully
            // updated store.
            scope.emit(memberPersonalInfo)
        }
    }
}
