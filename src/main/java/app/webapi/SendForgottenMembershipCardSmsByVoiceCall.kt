/*
 * A suspend function value that asks WebApiClient.webApiService to resend the forgotten membership
 * card by voice for memberId, and returns the unwrapped result.
 */
package app.webapi

import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.sendForgottenMembershipCardSMSByVoice. */
class SendForgottenMembershipCardSmsByVoiceCall(val memberId: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ResponseUtils.getResultOrThrow(WebApiClient.webApiService.sendForgottenMembershipCardSMSByVoice(memberId))
    }
}
