package app.wallet.ui

import com.garravio.sdk.wallet.PayTypeRequest

class SetDefaultMethodCoroutine(
    private val repo: WalletRepo,
    private val walletId: String,
    private val methodType: String,
    private val accountId: String,
    private val methodCode: String
) {
    /**
     * Only methodCode travels in the request body. walletId, methodType and accountId are passed
     * as separate arguments.
     */
    suspend fun execute(): Any {
        return repo.client.service.setDefaultMethod(
            walletId,
            methodType,
            accountId,
            PayTypeRequest(methodCode = methodCode)
        )
    }

}
