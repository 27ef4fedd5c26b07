/*
 * A suspend function value that asks WebApiClient.webApiService to remove the photo for memberId
 * and returns the result unwrapped by ResponseUtils.getResultOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.ResponseUtils
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of WebApiClient.removeMemberPhoto. */
class RemoveMemberPhotoCall(val memberId: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return ResponseUtils.getResultOrThrow(WebApiClient.webApiService.removeMemberPhoto(memberId))
    }
}
