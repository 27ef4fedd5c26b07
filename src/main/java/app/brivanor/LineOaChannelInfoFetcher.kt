/*
 * Fetches line OA channel info for a member id and emits the response body once, emitting nothing
 * when the body is null.
 */
package app.brivanor

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector
import app.webapi.LoginApiProvider

class LineOaChannelInfoFetcher(private val memberId: Int) {
    suspend operator fun invoke(collector: FlowCollector<LoginLineInfo?>) {
        val response = LoginApiProvider.loginApiService.getLineOAChannelInfo(memberId)
        response.body()?.let { collector.emit(it) }
    }
}
