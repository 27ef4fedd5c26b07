package app.cms.module

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One module of a CMS page as the shop's server lists it: its kind, an extra value, its [config]
 * (title, style, limit) and its [data] (the JSON of its pictures, products or post, or the data a
 * resolver put in its place).
 */
data class ModuleResponse<C, D>(
    val type: CmsModuleEnum?,
    val extra: Any?,
    val config: C?,
    val data: D?,
)
