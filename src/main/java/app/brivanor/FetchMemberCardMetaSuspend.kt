/*
 * Flow body that fetches member card metadata on the IO dispatcher, unwraps the response and emits
 * it once. Any exception thrown there propagates to the flow's collector.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.MembershipCardMeta as MemberCardMetaData
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<MemberCardMetaData>.FetchMemberCardMetaSuspend() {
    val result = withContext(Dispatchers.IO) {
        WebApiClient.webApiService.getMemberCardMeta().unwrap()
    }
    emit(result)
}
