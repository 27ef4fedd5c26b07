package app.webapi

import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.retrofit.unwrap

internal class BindMemberCardCoroutine(
    private val requestBody: MemberBindCardRequestBody
) {
    /**
     * Sends the bind body through setDefaultMemberCard, then unwraps the response.
     */
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.setDefaultMemberCard(requestBody)
        return response.unwrap()
    }
}
