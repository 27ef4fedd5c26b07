package com.torlanix.data.model.cms.parser

import app.cms.module.ModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/** Gives a member card module of a CMS page the [card]'s data; any other module gives nothing. */
class CmsMemberCardParser(private val card: CmsMemberCard) {
    fun parse(module: ModuleResponse<*, *>): List<CmsModuleWrapper<CmsMemberCard>> =
        if (module.type == CmsModuleEnum.MemberCard) listOf(CmsModuleWrapper(card)) else emptyList()
}
