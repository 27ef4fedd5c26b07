/*
 * A suspend function value that requests reward points for memberId through
 * WebApiClient.webApiService and returns the result unwrapped by ResponseUtils.getResultOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.getMemberRewardPoint. */
class GetMemberRewardPointCall(val memberId: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ResponseUtils.getResultOrThrow(WebApiClient.webApiService.getMemberRewardPoint(memberId))
    }
}
