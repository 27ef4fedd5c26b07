/*
 * Requests line joining reward info for a member and emits the response body once. A null body
 * emits nothing, so collectors see an empty flow.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector
import app.webapi.WebApiClient

class LineJoiningRewardInfoFetcher(
    private val memberId: Int,
    private val appVer: String,
    private val lang: String
) {
    suspend operator fun invoke(collector: FlowCollector<LineJoiningRewardInfo?>) {
        val response = WebApiClient.webApiService.getLineJoiningRewardInfo(
            memberId,
            appVer,
            lang,
            "RegisterLineBindingAndroid",
            "AndroidApp",
            "Mobile"
        )
        response.body()?.let { collector.emit(it) }
    }
}
