/*
 * Starts a member photo upload by passing the member id and photo path to the API service, then
 * unwraps the result.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

internal class StartUploadMemberPhotoCoroutine(
    private val memberId: Int,
    private val photoPath: String
) {
    suspend operator fun invoke(): Any {
        val response = WebApiClient.webApiService.startUploadMemberPhoto(memberId, photoPath)
        return response.unwrap()
    }
}
