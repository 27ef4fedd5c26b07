/*
 * Reads a shop's VIP member custom link settings from the CDN service and emits them into the
 * supplied collector.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import kotlinx.coroutines.flow.FlowCollector

/** BrivaNorRepoV3.getVipMemberCustomLinkSettings 用：從 CDN 取 VIP 會員自訂連結並 emit。 */
internal class VipMemberLinkFetcher(
    private val collector: FlowCollector<VipMemberDisplayLink>,
    private val shopId: Int
) {
    suspend fun fetch() {
        val response = WebApiClient.webCdnService.getVipMemberCustomLinkSettings(shopId)
        // A null body means nothing is emitted, so a flow built on this fetcher completes without
        // a value.
        response.body()?.let { collector.emit(it) }
    }
}
