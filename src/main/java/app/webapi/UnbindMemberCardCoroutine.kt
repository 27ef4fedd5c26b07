/*
 * Sends an unbind card body to the API service and unwraps the reply in one chained expression.
 */
package app.webapi

import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.retrofit.unwrap

internal class UnbindMemberCardCoroutine(
    private val requestBody: MemberCardUnbindRequestBody
) {
    suspend operator fun invoke(): Any {
        return WebApiClient.webApiService.unbindMemberCard(requestBody).unwrap()
    }
}
