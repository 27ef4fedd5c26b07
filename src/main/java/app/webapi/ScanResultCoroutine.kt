/*
 * Fetches a member's scan result by key as a nullable ScanCodeResult via handle().
 */
package app.webapi

import com.torlanix.retrofit.handle

suspend fun scanResultCoroutine(memberId: Int, scanResultKey: String): ScanCodeResult? {
    return WebApiClient.webApiService.getScanResult(memberId, scanResultKey).handle()
}
