/*
 * Contract for helpers that own one CMS module type, collect its responses and refresh them.
 */
package app.cms.helper

import app.cms.module.ModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum

interface ModuleDataUpdater {
    val type: CmsModuleEnum?
    fun addModuleResponse(moduleResponses: ModuleResponse<*, *>)
    fun refresh()
}
