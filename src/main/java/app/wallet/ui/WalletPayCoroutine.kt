package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PayRequestData

/**
 * One pay call with no catch or retry; its exceptions reach the caller. A null currencyType passes
 * through.
 */
suspend fun walletPayCoroutine(
    repo: WalletRepo,
    clientType: String,
    cartId: String,
    code: String,
    shopId: String,
    token: String,
    orderId: String,
    total: Int,
    description: String,
    currencyType: Int?,
): PayResponse = repo.client.service.pay(
    clientType,
    cartId,
    code,
    PayRequestData(
        requestId = GrantCode(shopId),
        requestExpired = token,
        requestSource = orderId,
        requestTotal = total,
        requestRemark = description,
        bindingProviderId = currencyType,
    ),
)
