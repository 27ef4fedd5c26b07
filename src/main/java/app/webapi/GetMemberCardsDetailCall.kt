/*
 * Wraps the member-cards-detail request as a suspend function value. Invoking it sends requestBody
 * through WebApiClient.webApiService and returns the result unwrapped by
 * ResponseUtils.getResultOrThrow.
 */
package app.webapi

import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.getMemberCardsDetail. */
class GetMemberCardsDetailCall(
    val requestBody: MemberCardsDetailRequestBody
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ResponseUtils.getResultOrThrow(WebApiClient.webApiService.getMemberCardsDetail(requestBody))
    }
}
