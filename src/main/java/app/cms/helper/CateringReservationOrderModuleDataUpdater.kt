/*
 * Keeps catering reservation order modules in a CMS list filled with data. It polls the repository
 * every minute while such a module is on screen, and it also supports one-off refreshes.
 * onModulesChanged records which list positions hold these modules, and onRangeChanged pauses or
 * resumes the poller based on visibility. Lifecycle events cancel the poller on stop and build a
 * new one on resume. Each fetched response goes through filterModules and then to updateModuleData
 * with the recorded positions, but only while the user is logged in and catering is enabled.
 */
package app.cms.helper

import androidx.lifecycle.Lifecycle
import com.apollographql.apollo.api.Response
import theme.CartManager
import app.cms.CmsObservable
import cmsmodule.CmsModule
import app.config.AppConfig
import logging.CrashLogger
import security.LoginChecker
import app.cms.module.ModuleResponse
import app.poller.Poller
import com.torlanix.cms.CmsRepo
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CateringReservationOrderModuleDataUpdater(
    private val cmsRepo: CmsRepo,
    private val updateModuleData: (positions: List<Int>, moduleData: List<CmsModuleWrapper<CmsCateringReservationOrders>>) -> Unit
) : ModuleDataUpdater, CmsObservable.CmsObserver {


    /**
     * Main-thread scope with a supervisor job, used only by refresh, so one failed launch does not
     * cancel the scope for later ones.
     */
    private val scope: CoroutineScope

    /**
     * Null until startPoller runs while enabled; a fresh instance replaces it on each resume.
     */
    private var poller: Poller<Response<Android_reservationOrderListQuery.Data>>? = null
    private var index = listOf<Int>()
    /**
     * Module responses collected through addModuleResponse; each fetch is parsed once against
     * every entry.
     */
    private val moduleResponse = mutableListOf<ModuleResponse<*, *>>()

    /**
     * A getter, so a change in login state or config takes effect at the next callback, not at
     * construction.
     */
    private val isEnabled: Boolean
        get() = LoginChecker.isLoggedIn() && AppConfig.appSettings.isCateringEnabled()
    private fun startPoller() {
        if (isEnabled) {
            poller = Poller(
                execute = {
                    cmsRepo.fetchCateringOrders()
                },
                onResult = { data ->
                    updateModuleData(
                        index,
                        filterModules(data)
                    )
                },
                intervalMillis = 60 * 1000L
            ).apply {
                // Created paused; onRangeChanged switches it on once a tracked position becomes
                // visible.
                stop()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CateringReservationOrderModuleDataUpdater) return false

        if (cmsRepo != other.cmsRepo) return false
        if (updateModuleData != other.updateModuleData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cmsRepo.hashCode()
        result = 31 * result + updateModuleData.hashCode()
        return result
    }

    override fun toString(): String {
        return "CateringReservationOrderModuleDataUpdater(cmsRepo=$cmsRepo, updateModuleData=$updateModuleData)"
    }

    /**
     * Properties and init blocks run in declaration order, so this block must stay after poller;
     * if placed earlier, the null initializer of poller would run after startPoller and drop the
     * new poller.
     */
    init {
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        startPoller()
    }



    override val type: CmsModuleEnum?
        get() = CmsModuleEnum.CateringReservationOrders

    override fun addModuleResponse(moduleResponses: ModuleResponse<*, *>) {
        moduleResponse.add(moduleResponses)

    }

    override fun onModulesChanged(modules: List<CmsModule<*>>) {
        // Example: module types 5, 20, 7, 20 give positions 1 and 3. When disabled, the list is
        // emptied so that no range can turn the poller on.
        index = if (!this.isEnabled) emptyList() else {
            modules.mapIndexed { i, item ->
                // 20 is the item type of the catering reservation order module
                if (item.type == 20) {
                    i
                } else {
                    null
                }
            }.filterNotNull()
        }
    }

    override fun onRangeChanged(start: Int, end: Int) {
        if(isEnabled){
            // Both bounds are inclusive: with positions 1 and 3, range 2..4 resumes polling and
            // range 4..6 pauses it.
            val isInRange = index.any { i ->
                start <= i && i <= end
            }
            if (!isInRange && poller?.isRunning == true) {
                poller?.stop()
            } else if (isInRange && poller?.isRunning == false) {
                poller?.isRunning = true
            }
        }
    }

    override fun onLifecycleEvent(event: Lifecycle.Event) {
        // ON_STOP is handled even when disabled, so a poller started earlier is still cancelled
        // after logout.
        if(isEnabled || event == Lifecycle.Event.ON_STOP){
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    poller?.scope?.cancel(CancellationException("Poller stopped", null))
                }
                Lifecycle.Event.ON_RESUME -> {
                    startPoller()
                }
                else -> Unit
            }
        }
    }

    override fun refresh() {
        if(isEnabled){
            scope.launch {
                // Fetch and parse failures are logged rather than thrown into the scope.
                runCatching {
                    val response = cmsRepo.fetchCateringOrders()
                    updateModuleData(
                        index,
                        filterModules(response)
                    )
                }.onFailure {
                    CrashLogger.log(it)
                }
            }
        }
    }
    private fun filterModules(response: Response<Android_reservationOrderListQuery.Data>?): List<CmsModuleWrapper<CmsCateringReservationOrders>> {
        // Entries for which the parser yields nothing are dropped. A null response or missing data
        // is parsed against an empty order list.
        return moduleResponse.mapNotNull { response1 ->
            CmsCateringReservationOrdersParser(
                response?.data?.catering?.reservationOrders?.filterNotNull()
                    ?: emptyList(),
                isEnabled
            ).parse(
                response1
            ).firstOrNull()
        }
    }
}
