/*
 * Flow body that requests details for the given member card ids, scoped to the configured shop id,
 * and emits the unwrapped result once.
 */
package app.brivanor

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.retrofit.unwrap
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<MemberCardsDetailData>.MemberCardsDetailFlow(memberCardIds: List<String>) {
    val requestBody = MemberCardsDetailRequestBody(
        AppConfig.getShopId(),
        memberCardIds,
    )
    // Only the network call runs on the IO dispatcher; emit then runs in the collector's own
    // context, as flows require.
    val result = withContext(Dispatchers.IO) {
        WebApiClient.webApiService.getMemberCardsDetail(requestBody).unwrap()
    }
    emit(result)
}
