/*
 * Fetches a user by access token and UUID through the repo's service, returning the raw Retrofit
 * Response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User
import retrofit2.Response

suspend fun WalletRepo.getUserCoroutine2(
    accessToken: String,
    userUuid: String
): Response<User> {
    return this.client.service.getUser(
        accessToken,
        userUuid
    )
}
