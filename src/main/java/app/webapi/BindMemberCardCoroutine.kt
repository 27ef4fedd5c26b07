package app.webapi

import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.retrofit.unwrap

internal class BindMemberCardCoroutine(
    private val requestBody: MemberBindCardRequestBody
) {
    /**
     * Sends the bind body to the bind call, then unwraps the response.
     */
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.bindMemberCard(requestBody)
        return response.unwrap()
    }
}
