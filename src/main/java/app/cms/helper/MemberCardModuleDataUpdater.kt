package app.cms.helper

import androidx.lifecycle.Lifecycle
import app.cms.CmsObservable
import app.cms.item.ModuleItem
import app.cms.module.ModuleResponse
import app.config.AppConfig
import app.config.CmsConfig
import logging.CrashLogger
import app.config.MemberFeature
import app.feature.ConfigSwitch
import app.flow.transformWith
import app.gson.GsonRawValue
import security.LoginChecker
import session.LoginSession
import app.brivanor.PhotoUploader
import com.google.gson.JsonSyntaxException
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

data class MemberCardModuleDataUpdater(
    private val memberHelper: LoginSession?,
    private val repo: PhotoUploader,
    private val updateModuleData: (moduleIndexes: List<Int>, moduleData: List<CmsModuleWrapper<CmsMemberCard>>) -> Unit
) : ModuleDataUpdater, CmsObservable.CmsObserver {

    private var moduleIndexes: List<Int> = mutableListOf()

    private var pendingResponses: MutableList<ModuleResponse<*, *>> = mutableListOf()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Parsed once per instance. Malformed JSON leaves this null instead of throwing, and the null
     * is still passed on as the first combined value.
     */
    private val vipSettings: VIPMemberDisplaySettingsData? = try {
        GsonRawValue.gson.fromJson(
            AppConfig.getMemberPrefs2().displaySettings, VIPMemberDisplaySettingsData::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }

    init {
        // The first fetch starts at construction, but only when canShowPoyaPay() holds.
        refresh()
    }

    private val memberCard = CmsMemberCard(
        false,
        VIPMemberDisplaySettingsData(),
        null,
        null,
        "",
        CrmMemberTier(),
        "",
        MemberCard("", "", ""),
        null,
        null,
        null,
        false
    )

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.MemberCard

    override fun onLifecycleEvent(state: Lifecycle.Event) {
        // Only ON_RESUME refetches; all other lifecycle events are ignored.
        if (state == Lifecycle.Event.ON_RESUME) {
            refresh()
        }
    }

    override fun addModuleResponse(moduleResponse: ModuleResponse<*, *>) {
        pendingResponses.add(moduleResponse)
    }

    override fun onModulesChanged(data: List<ModuleItem<*>>) {
        // Rebuilt from scratch on every change. When the card can't be shown, the list stays
        // empty, so later updates target no positions.
        val moduleIndexes = mutableListOf<Int>()

        if (canShowPoyaPay()) {
            data.forEachIndexed { index, item ->
                // 21 is the item type of member card modules.
                if (item.type == 21) {
                    moduleIndexes.add(index)
                }
            }
        }

        this.moduleIndexes = moduleIndexes
    }

    override fun onRangeChanged(startIndex: Int, endIndex: Int) {
    }

    override fun refresh() {
        if (canShowPoyaPay()) {
            // The SupervisorJob means a failed fetch doesn't cancel later ones. Errors are logged,
            // not rethrown.
            scope.launch {
                try {
                    fetchAndUpdate()
                } catch (ex: Throwable) {
                    CrashLogger.log(ex)
                }
            }
        }
    }

    private fun canShowPoyaPay(): Boolean {
        return CmsConfig.getInstance().isPoyaPayBuyEnable &&
            LoginChecker.isLoggedIn() &&
            AppConfig.isMemberCardEnabled &&
            AppConfig.getFeatureSettings().showMemberCard
    }

    private suspend fun fetchAndUpdate() {
        val memberId = AppConfig.getMemberId()
        // Each source turns its own error into null. One failing call then doesn't end combine,
        // which emits only after every source has emitted once.
        val vipInfoFlow = repo.getVipInfo(memberId, AppConfig.isEnabledFor(MemberFeature.LocationMember))
            .catch { emit(null) }

        val tierFlow = if (ConfigSwitch.isEnabled()) {
            repo.getCrmMemberTier(AppConfig.getMemberId()).catch { emit(null) }
        } else {
            // With the switch off, a single null stands in so combine is not held back.
            flow { emit(null) }
        }

        val cardInfoFlow = repo.getCrmShopMemberCardInfo(AppConfig.getMemberId()).catch { emit(null) }
        val memberInfoFlow = repo.getMemberInfo(AppConfig.getMemberId()).catch { emit(null) }

        val memberCardFlow = combine(vipInfoFlow, tierFlow, cardInfoFlow, memberInfoFlow) { vipInfo, tier, cardInfo, memberInfo ->
            listOf(vipSettings, vipInfo, tier, cardInfo, memberInfo)
        }
            .transformWith { memberCard }
            .transformWith { card -> moduleIndexes.map { CmsModuleWrapper(card) } }

        // moduleIndexes is read when each value arrives, so indexes and modules line up one to
        // one. For example, indexes [2, 5] get two wrappers.
        memberCardFlow.collect { modules -> updateModuleData(moduleIndexes, modules) }
    }

}
