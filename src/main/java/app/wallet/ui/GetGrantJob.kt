package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData

/**
 * The requestId travels in the request body. The result is nullable, so callers handle null.
 */
suspend fun getGrant(repo: WalletRepo, accessToken: String, userId: String, requestId: String): Response<PendingPaymentData, FLResponseError>? {
    return repo.client.service.getGrant(
        accessToken,
        userId,
        GrantPasscodeData(requestId)
    )
}
