/*
 * Requests VIP info for a member and emits the response body; a null body emits nothing.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.VipMemberDataRoot

import kotlinx.coroutines.flow.FlowCollector

import app.webapi.WebApiClient

suspend fun FlowCollector<VipMemberDataRoot>.fetchVipInfo(memberId: Int, isOffline: Boolean) {
    WebApiClient.webApiService
            .getVipInfo(memberId, isOffline)
            .body()
            ?.let { emit(it) }
}
