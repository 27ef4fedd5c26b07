package com.torlanix.cms

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.cms.model.CustomPageInfo
import com.torlanix.retrofit.unwrap

/** Where CMS pages come from: the shop's CDN. */
class CmsRepo {
    /** The shop's home for the main page; any other page by its hash code. */
    suspend fun fetchPage(pageType: CmsPageType, hashCode: String?): CustomPageInfo =
        if (pageType == CmsPageType.MainPage) {
            WebApiClient.webCdnService.getCmsHomePage(AppConfig.getShopId()).unwrap()
        } else {
            WebApiClient.webCdnService.getCustomPage(AppConfig.getShopId(), hashCode.orEmpty()).unwrap()
        }
}
