package cmsitem

import com.torlanix.data.model.cms.model.data.CmsProduct

/** A CMS product module of layout B; [product] is null when the module names none. */
data class CmsProductBItem(val product: CmsProduct?)
