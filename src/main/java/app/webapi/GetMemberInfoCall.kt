/*
 * A suspend function value that fetches member info through WebApiClient.webApiService and returns
 * what ResponseUtils.getResultOrThrow unwraps.
 */
package app.webapi

import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.getMemberInfo. */
class GetMemberInfoCall : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ResponseUtils.getResultOrThrow(WebApiClient.webApiService.getMemberInfo())
    }
}
