package app.cms

import app.brivanor.PhotoUploader
import app.cms.helper.CateringReservationOrderModuleDataUpdater
import app.cms.helper.MemberCardModuleDataUpdater
import app.cms.helper.ModuleDataUpdater
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.CmsRepo
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.parser.CmsModuleParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.LoginSession

/**
 * The presenter of a CMS page: it loads the page ([pageType], [hashCode]) in [scope] and hands its
 * title, description and module rows to its [view]; a failed load is the view's error. A module
 * with a resolver (buy again, catering reservation) first gets its data from it, and shows no row without. A module
 * with an updater (the member card, the catering reservation orders) gets its data after the page shows: the updater hears the
 * view's modules and lifecycle, and puts its data in their rows ([ModuleRefreshAction]).
 */
class CmsPresenter(
    val view: CmsPageView,
    private val pageType: CmsPageType,
    private val hashCode: String?,
    private val scope: CoroutineScope,
    private val repo: CmsRepo = CmsRepo(),
    memberHelper: LoginSession? = null,
) {
    private val resolvers: Map<CmsModuleEnum, ItemResolver> = mapOf(
        CmsModuleEnum.BuyAgainProductA to BuyAgainModuleReplacer(repo),
        CmsModuleEnum.CateringReservation to CateringReservationModuleReplacer(repo),
    )

    private val updaters: List<ModuleDataUpdater> = listOf(
        MemberCardModuleDataUpdater(memberHelper, PhotoUploader(), ModuleRefreshAction(this)),
        CateringReservationOrderModuleDataUpdater(repo, ModuleUpdateAction(this)),
    )

    init {
        updaters.forEach { view.viewStateObservable.addObserver(it as CmsObservable.CmsObserver) }
    }

    fun loadPage() {
        scope.launch {
            view.showLoading()
            try {
                val page = repo.fetchPage(pageType, hashCode)
                page.Title?.let { view.setTitle(it) }
                page.Description?.let { view.setPageDesc(it) }
                val modules = page.Modules.orEmpty().mapNotNull { module ->
                    val resolver = resolvers[module.type] ?: return@mapNotNull module
                    // A module whose data can't be had shows no row; the rest of the page still shows.
                    try {
                        resolver.resolveItem(module)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }
                view.renderModules(modules.flatMap { CmsModuleParser.parse(it) })
                updaters.forEach { updater ->
                    modules.filter { it.type == updater.type }.forEach { updater.addModuleResponse(it) }
                    updater.refresh()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.showError(e.message.orEmpty())
            } finally {
                view.hideLoading()
                view.onRefreshFinished()
            }
        }
    }
}
