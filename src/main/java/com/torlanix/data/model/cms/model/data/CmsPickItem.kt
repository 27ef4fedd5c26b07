package com.torlanix.data.model.cms.model.data

/** One choice of a CMS picker: its id and the name shown. */
data class CmsPickItem(val id: Int, val name: String)
