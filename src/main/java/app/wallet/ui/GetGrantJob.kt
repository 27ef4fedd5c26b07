package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData
import com.garravio.sdk.wallet.GrantResponse

/**
 * The requestId (the passcode) travels in the request body.
 */
suspend fun getGrant(repo: WalletRepo, accessToken: String, userId: String, requestId: String): WalletResult2<GrantResponse> {
    return result { repo.client.service.grantAccess(
        accessToken,
        userId,
        GrantPasscodeData(requestId)
    ) }
}
