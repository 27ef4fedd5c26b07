package com.torlanix.event

import layouttemplate.BannerData

/** Posted on the event bus when a sale page's head banner is tapped. */
class SalePageHeadClickEvent(val data: BannerData)
