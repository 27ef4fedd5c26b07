/*
 * Sends the stored device, mobile, push-token, social-code and shop values to the bindLineMember
 * web API, with two fixed strings as the fourth and fifth arguments. It passes the response body
 * to the collector.
 */
package app.brivanor

import app.webapi.WebApiClient
import com.torlanix.data.model.brivanor.BindingLineMember
import kotlinx.coroutines.flow.FlowCollector

/** BrivaNorRepoV3.bindLineMember 用：呼叫 bindLineMember API 並 emit [BindingLineMember]。 */
internal class BindLineMemberCoroutine(
    private val collector: FlowCollector<BindingLineMember>,
    private val deviceId: String,
    private val deviceType: Int,
    private val mobile: String,
    private val pushToken: String,
    private val socialCode: String,
    private val shopId: Int
) {
    suspend fun run() {
        val response = WebApiClient.webApiService.bindLineMember(
            deviceId,
            deviceType,
            mobile,
            "AndroidApp",
            "Mobile",
            pushToken,
            socialCode,
            shopId
        )
        // A null body, such as an error response, makes run emit nothing and raises no error, so
        // the collector gets no value.
        response.body()?.let { collector.emit(it) }
    }
}
