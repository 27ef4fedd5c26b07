/*
 * Fetches a shop's upgrade status, with handle() yielding a nullable UpgradeStatus.
 */
package app.webapi

import com.torlanix.retrofit.handle

suspend fun pxPayPlusUpgradeStatusCoroutine(shopId: Int): UpgradeStatus? {
    return WebApiClient.webApiService.getPxPayPlusUpgradeStatus(shopId).handle()
}
