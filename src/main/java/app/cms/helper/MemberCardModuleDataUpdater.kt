package app.cms.helper

import androidx.lifecycle.Lifecycle
import app.cms.CmsObservable
import cmsmodule.CmsModule as ModuleItem
import app.cms.module.ModuleResponse
import app.config.AppConfig
import app.config.CmsConfig
import logging.CrashLogger
import app.config.MemberFeature
import app.feature.ConfigSwitch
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
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

data class MemberCardModuleDataUpdater(
    val memberHelper: LoginSession?,
    val repo: PhotoUploader,
    val updateModuleData: (moduleIndexes: List<Int>, moduleData: List<CmsModuleWrapper<CmsMemberCard>>) -> Unit
) : ModuleDataUpdater, CmsObservable.CmsObserver {

    var moduleIndexes: List<Int> = mutableListOf()

    var pendingResponses: MutableList<ModuleResponse<*, *>> = mutableListOf()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Parsed once per instance. Malformed JSON leaves this null instead of throwing, and the null
     * is still passed on as the first combined value.
     */
    val vipSettings: VIPMemberDisplaySettingsData? = try {
        GsonRawValue.gson.fromJson(
            AppConfig.memberPrefs2.displaySettings, VIPMemberDisplaySettingsData::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }

    init {
        // The first fetch starts at construction, but only when canShowPoyaPay() holds.
        refresh()
    }

    val memberCard = CmsMemberCard(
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
            AppConfig.isMemberCardEnabled() &&
            AppConfig.getFeatureSettings().showMemberCard
    }

    private suspend fun fetchAndUpdate() {
        val memberId = AppConfig.getMemberId()
        // Each source turns its own error into its fallback (the *Flow helpers beside this
        // class), so one failing call doesn't end combine, which emits only after every source has
        // emitted once. The VIP, tier and card calls are the shop's (the member is the session's).
        val vipInfoFlow = repo.getVipInfo(AppConfig.getShopId(), AppConfig.isEnabledFor(MemberFeature.LocationMember))
            .catch { VipMemberFlow()(this, it) }

        val tierFlow = if (ConfigSwitch.isEnabled()) {
            repo.getCrmMemberTier(AppConfig.getShopId()).catch { CrmMemberTierFlow()(this, it) }
        } else {
            // With the switch off, a single empty tier stands in so combine is not held back.
            flow { CrmMemberTierCollector()(this) }
        }

        val cardInfoFlow = repo.getCrmShopMemberCardInfo(AppConfig.getShopId()).catch { MemberCardsDetailFlow()(this, it) }
        val memberInfoFlow = repo.getMemberInfo(memberId).catch { MemberPersonalInfoFlow()(this, it) }

        // The card takes the VIP, tier and card data, then the default card's points and stored
        // value, then its picture's lightness; ThemeCollector hands it to the module rows.
        combine(vipInfoFlow, tierFlow, cardInfoFlow, memberInfoFlow) { vipInfo, tier, cardInfo, memberInfo ->
            VipMemberSettingsUpdate(this)(vipInfo, tier, cardInfo, memberInfo)
        }
            .flatMapConcat { MemberCardsDataCoroutine(this)(it) }
            .flatMapConcat { ImageFlowCoroutine(it, this).imageFlow() }
            .collect(ThemeCollector(this))
    }

}
