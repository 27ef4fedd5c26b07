/*
 * Sends the default card setting body unchanged to the API service and returns the unwrapped
 * response, typed only as Any.
 */
package app.webapi

import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.retrofit.unwrap

internal class SetDefaultMemberCardCoroutine(
    private val requestBody: MemberDefaultCardSettingRequestBody
) {
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.setDefaultMemberCard(requestBody)
        return response.unwrap()
    }
}
