/*
 * A suspend function value that asks WebApiClient.webApiService to resend the forgotten membership
 * card SMS for membershipId, and returns the unwrapped result.
 */
package app.webapi

import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.sendForgottenMembershipCardSMS. */
class SendForgottenMembershipCardSmsCall(val membershipId: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ResponseUtils.getResultOrThrow(WebApiClient.webApiService.sendForgottenMembershipCardSMS(membershipId))
    }
}
