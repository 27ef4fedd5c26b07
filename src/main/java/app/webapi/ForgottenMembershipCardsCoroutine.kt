/*
 * Sends the caller-built request body to getForgottenMembershipCards on webApiService and returns
 * the outcome after getOrThrow.
 */
package app.webapi

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.retrofit.getOrThrow

class ForgottenMembershipCardsCoroutine(
    private val requestBody: ForgottenMembershipCardsRequestBody
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getForgottenMembershipCards(requestBody).getOrThrow()
}
