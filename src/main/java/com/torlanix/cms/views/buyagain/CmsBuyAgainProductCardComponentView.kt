package com.torlanix.cms.views.buyagain

import android.content.Context
import android.widget.LinearLayout
import com.torlanix.cms.CmsPageType

/** The CMS buy-again module: the member's earlier products, on a page of [componentType]. */
class CmsBuyAgainProductCardComponentView(context: Context, val componentType: CmsPageType) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }
}
