package com.torlanix.data.model.cms.model

/** The message bar shown above a CMS page's modules. */
data class TopMessageData(val message: String?, val linkUrl: String?)
