package com.torlanix.cms

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.cms.model.CustomPageInfo
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery
import com.torlanix.retrofit.unwrap
import com.apollographql.apollo.api.Response

/** Where CMS pages and the data of their member modules come from: the shop's CDN and member API. */
class CmsRepo {
    /** The shop's home for the main page; any other page by its hash code. */
    suspend fun fetchPage(pageType: CmsPageType, hashCode: String?): CustomPageInfo =
        if (pageType == CmsPageType.MainPage) {
            WebApiClient.webCdnService.getCmsHomePage(AppConfig.getShopId()).unwrap()
        } else {
            WebApiClient.webCdnService.getCustomPage(AppConfig.getShopId(), hashCode.orEmpty()).unwrap()
        }

    /** The shop's catering reservation (the reservation module's data). */
    suspend fun fetchCateringReservation(): com.torlanix.data.model.catering.CateringReservation =
        WebApiClient.webCdnService.getCateringReservation(AppConfig.getShopId()).unwrap()

    /** The logged-in member's catering reservation orders (the reservation orders module's cards). */
    suspend fun fetchCateringOrders(): Response<Android_reservationOrderListQuery.Data> =
        app.webapi.query(Android_reservationOrderListQuery(AppConfig.getShopId()))

    /** The member's latest purchases (at most [limit]), newest first, as the buy-again module's products. */
    suspend fun fetchBuyAgainProducts(limit: Int): List<CmsProduct> =
        WebApiClient.webApiService.getLatestPurchasedList(AppConfig.getShopId(), limit).unwrap().List.orEmpty()
            .map { CmsProduct(salePageId = it.SalePageId.toInt(), title = it.Title) }
}
