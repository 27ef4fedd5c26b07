package com.torlanix.data.model.cms.model

import app.cms.module.ModuleResponse
import com.google.gson.JsonElement
import moduleconfig.ModuleConfig

/**
 * A CMS page as the CDN serves it (the shop's home, or a custom page by its hash code): the page
 * title, its description and its modules in order.
 */
data class CustomPageInfo(
    val HashCode: String? = null,
    val Title: String? = null,
    val Description: String? = null,
    val Modules: List<ModuleResponse<ModuleConfig, JsonElement>>? = null,
)
