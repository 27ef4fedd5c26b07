package app.webapi

import app.config.AppConfig
import com.torlanix.data.model.brivanor.MemberInfoData
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Raw Response is returned, so callers check isSuccessful before reading the member body.
 */
suspend fun memberInfoCoroutine(memberId: Int): Response<WebApiMember> {
    return WebApiClient.webApiService.getMemberInfo(memberId)
}

/**
 * The member's profile in the member zone (photo, the cards bound to the account) for [memberId],
 * the member the request's login token names.
 */
class MemberInfoCoroutine(private val memberId: Int) {
    suspend fun invoke(scope: CoroutineScope): Response<MemberInfoData> =
        WebApiClient.webApiService.getMemberCardMemberInfo(AppConfig.getShopId())
}
