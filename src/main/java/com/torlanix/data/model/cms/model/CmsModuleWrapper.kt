package com.torlanix.data.model.cms.model

/** The data of one CMS module, as the page view renders or updates it. */
data class CmsModuleWrapper<T>(val data: T)
