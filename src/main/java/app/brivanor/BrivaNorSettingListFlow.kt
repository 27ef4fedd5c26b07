/*
 * Fetches the setting list for one shop from the CDN web service and emits the response body once,
 * or nothing when the body is null.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import kotlinx.coroutines.flow.FlowCollector

class BrivaNorSettingListFlow(private val shopId: Int) {

    suspend fun collectTo(collector: FlowCollector<BrivanorSettingListReturnCode>) {
        WebApiClient.webCdnService
            .getBrivaNorSettingList(shopId)
            .body()
            ?.let { collector.emit(it) }
    }
}
