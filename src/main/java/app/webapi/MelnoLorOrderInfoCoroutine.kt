/*
 * Fetches a shop's order info for the given codes and ids, with handle() producing a nullable
 * result.
 */
package app.webapi

import com.torlanix.retrofit.handle

suspend fun melnoLorOrderInfoCoroutine(
    shopId: Int,
    orderCode: String,
    billCode: String,
    coupon: String,
    eventId: String,
    sysEntryId: Int
): MelnoLorOrderInfoOutput? = WebApiClient.webApiService.getMelnoLorOrderInfo(shopId, orderCode, billCode, coupon, eventId, sysEntryId).handle()
