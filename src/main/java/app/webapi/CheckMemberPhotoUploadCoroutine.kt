/*
 * Calls the API service's photo-upload check for one member id and unwraps the response.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

internal class CheckMemberPhotoUploadCoroutine(
    private val memberId: Int
) {
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.checkMemberPhotoUpload(memberId)
        return response.unwrap()
    }
}
