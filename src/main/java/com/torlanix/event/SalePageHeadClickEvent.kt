package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** Posted on the event bus when a sale page's head banner is tapped. */
class SalePageHeadClickEvent(val data: LayoutTemplateData)
