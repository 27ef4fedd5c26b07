package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.GrantRequest
import retrofit2.Response

/**
 * Voids (deletes) a payment method: POST users/{uuid}/payment-methods/{id}/void with the grant
 * code that the passcode screen handed back.
 */
internal suspend fun DeletePaymentMethodCoroutine(
    repo: WalletRepo,
    accessToken: String,
    userId: String,
    paymentMethodId: String?,
    grantCode: String,
): Response<Unit> = repo.client.service.voidPaymentMethod(accessToken, userId, paymentMethodId, GrantRequest(GrantCode(grantCode)))
