/*
 * Records a VIP member display link, then gathers three present statuses (non-VIP open card, open
 * card and birthday) and ends in the CRM shop member card. Each status either comes from the view
 * model's repository or is an empty PresentStatus. Which one is used depends on the LocationMember
 * and MemberModule features and on the member's VIP status. The three flows are combined into one
 * wrapper, whose statuses are copied onto the repository's shared cardInfoItem and saved as JSON
 * in the local data store before the card flow is chosen. Repository flow failures are rethrown as
 * display code exceptions, each carrying its own code.
 */
package app.brivanor

import app.config.AppConfig
import app.error.ErrorHolder
import app.feature.ConfigSwitch
import app.poller.compatFlatMapConcat as flatMapFlow
import json.JsonHelper
import app.memberdata.LocalDataStoreHelper as BrivaNorDataSaverHelper
import app.config.MemberFeature as ModuleType
import config.NyConfigV2
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state of its own; every read and write goes through the passed view model and its repo.
 */
class SetCardDataAndMapToCrmSuspend(private val viewModel: BrivaNorViewModelV3) {

    /**
     * The display link is set on the card item and saved as soon as this is called, before the
     * returned flow is collected at all.
     */
    public suspend fun setCardDataAndMapToCrm(vipMemberDisplayLink: VipMemberDisplayLink): Flow<*> {
        val cardInfoItem = viewModel.repo.cardInfoItem
        cardInfoItem.displayLink = vipMemberDisplayLink
        BrivaNorDataSaverHelper.saveString(
            viewModel.repo.localDataStore,
            "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink",
            JsonHelper.gson.toJson(vipMemberDisplayLink)
        )

        // When a status does not apply to this member, an empty PresentStatus is emitted instead of a request
        val presentStatus1: Flow<PresentStatus> = if (!AppConfig.isEnabled(ModuleType.LocationMember) &&
            (!AppConfig.isEnabled(ModuleType.MemberModule) || viewModel.hasVipStatus())) {
            flow {
                emit(PresentStatus())
            }
        } else {
            viewModel.repo.run {
                getNonVipOpenCardPresentStatus(AppConfig.getShopId(), NyConfigV2.getAppVersionName())
                    .catch { throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "004") }
            }
        }

        // This uses the opposite VIP test from the first status. With LocationMember off and
        // MemberModule on, a VIP member gets a request here and an empty first status, and a
        // non-VIP member the reverse. With LocationMember on, all three are requested.
        val presentStatus2: Flow<PresentStatus> = if (!AppConfig.isEnabled(ModuleType.LocationMember) &&
            (!AppConfig.isEnabled(ModuleType.MemberModule) || !viewModel.hasVipStatus())) {
            flow {
                emit(PresentStatus())
            }
        } else {
            viewModel.repo.run {
                getOpenCardPresentStatus(AppConfig.getShopId(), NyConfigV2.getAppVersionName())
                    .catch { throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "005") }
            }
        }

        // This has the same condition as the open card status, so the birthday and open card
        // statuses are either both requested or both empty.
        val presentStatus3: Flow<PresentStatus> = if (!AppConfig.isEnabled(ModuleType.LocationMember) &&
            (!AppConfig.isEnabled(ModuleType.MemberModule) || !viewModel.hasVipStatus())) {
            flow {
                emit(PresentStatus())
            }
        } else {
            viewModel.repo.run {
                getBirthdayPresentStatus(AppConfig.getShopId(), NyConfigV2.getAppVersionName())
                    .catch { throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "006") }
            }
        }

        // combine waits until each of the three flows has emitted once, then builds a fresh
        // wrapper on every later emission from any of them.
        return combine(
            presentStatus1,
            presentStatus2,
            presentStatus3
        ) { nonVipOpenCard, openCard, birthday ->
            PresentStatusWrapper().also { wrapper ->
                wrapper.firstStatus = nonVipOpenCard
                wrapper.secondStatus = openCard
                wrapper.thirdStatus = birthday
            }
        }.flatMapFlow {

            // The shared card item is overwritten for each wrapper, so the latest combined
            // statuses are the ones kept.
            viewModel.repo.cardInfoItem.run {
                nonVipOpenCardStatus = it.firstStatus
                openCardStatus = it.secondStatus
                birthdayStatus = it.thirdStatus
            }

            viewModel.repo.run {
                BrivaNorDataSaverHelper.saveString(
                    localDataStore,
                    "com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus",
                    JsonHelper.gson.toJson(it.firstStatus)
                )
                BrivaNorDataSaverHelper.saveString(
                    localDataStore,
                    "com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus",
                    JsonHelper.gson.toJson(it.secondStatus)
                )
                // The birthday status is written straight through the store's SharedPreferences
                // editor, and apply commits it asynchronously.
                localDataStore.getSharedPreferences().edit()
                    .putString(
                        "com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus",
                        JsonHelper.gson.toJson(it.thirdStatus)
                    )
                    .apply()
            }
            // With the switch off, a blank CrmShopMemberCard is emitted, so each wrapper still
            // yields exactly one card.
            when(ConfigSwitch.isEnabled()) {
                true ->
                    viewModel.repo.CrmShopMemberCardInfoFlow(AppConfig.getShopId())
                        .catch { throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "007") }
                else -> flow { emit(CrmShopMemberCard()) }
            }
        }
    }

}
