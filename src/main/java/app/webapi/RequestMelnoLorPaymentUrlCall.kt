/*
 * Sends the payment-URL request body through WebApiClient.webApiService and unwraps the result.
 * invoke delegates to execute, so both callers share one path, and a change to execute affects
 * both.
 */
package app.webapi

import com.torlanix.data.model.px.MelnoLorRequestBody
import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.requestMelnoLorPaymentUrl. */
class RequestMelnoLorPaymentUrlCall(
    val requestBody: MelnoLorRequestBody
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return execute()
    }

    /** The call as MelnoLorViewModel.requestPaymentUrl makes it. */
    suspend fun execute() = ResponseUtils.getResultOrThrow(WebApiClient.webApiService.requestMelnoLorPaymentUrl(requestBody))
}
