package app.cms

import com.torlanix.cms.CmsPageType
import com.torlanix.cms.CmsRepo
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.parser.CmsModuleParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The presenter of a CMS page: it loads the page ([pageType], [hashCode]) in [scope] and hands its
 * title, description and module rows to its [view]; a failed load is the view's error. A module
 * with a resolver (buy again) first gets its data from it, and shows no row without.
 */
class CmsPresenter(
    val view: CmsPageView,
    private val pageType: CmsPageType,
    private val hashCode: String?,
    private val scope: CoroutineScope,
    private val repo: CmsRepo = CmsRepo(),
) {
    private val resolvers: Map<CmsModuleEnum, ItemResolver> = mapOf(
        CmsModuleEnum.BuyAgainProductA to BuyAgainModuleReplacer(repo),
    )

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
