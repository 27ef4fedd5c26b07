/*
 * Sends one request that marks a payment method as the wallet's default, with methodCode as the
 * pay type in the body.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayTypeRequest
import retrofit2.Response

class SetDefaultMethodCoroutine(
    private val repo: WalletRepo,
    private val walletId: String,
    private val methodType: String,
    private val accountId: String,
    private val methodCode: String
) {
    /**
     * Returns the raw Retrofit response, so callers have to check its status themselves.
     */
    suspend fun execute(): Response<Unit> {
        return repo.client.service.setDefaultPaymentMethod(
            walletId,
            methodType,
            accountId,
            PayTypeRequest(payType = methodCode)
        )
    }

}
