/*
 * View contract for a CMS page: loading state, rendering the whole module list or one module by
 * position, page description, title, top message and errors. setPageDescInBackground is marked for
 * a worker thread, while setPageDesc and most other UI setters are marked for the main thread.
 */
package app.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

interface CmsPageView {
    @MainThread
    fun showLoading()

    fun hideLoading()

    @MainThread
    fun clearContent()

    fun onRefreshFinished()

    fun updateModule(position: Int, module: CmsModuleWrapper<*>)

    val currentLocationId: Int

    val viewStateObservable: CmsObservable
    fun renderModules(data: List<CmsModuleWrapper<*>>)

    @WorkerThread
    fun setPageDescInBackground(html: String)
    fun showError(message: String)

    @MainThread
    fun setPageDesc(html: String)

    @MainThread
    fun setTitle(title: String)

    @MainThread
    fun setTopMsgView(topMessageData: TopMessageData)
}
