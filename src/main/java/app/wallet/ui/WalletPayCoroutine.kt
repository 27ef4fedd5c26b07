/*
 * Calls createPayment on the repository's client service and returns the raw Retrofit response;
 * the body takes shopId as grant code, token as tradeId, orderId as paymentMethodUuid, description
 * as currency and the nullable currencyType as instalment.
 */
package app.wallet.ui

import retrofit2.Response
import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PayRequestData
import com.garravio.sdk.wallet.PayResponse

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
): Response<PayResponse> = repo.client.service.createPayment(
    clientType,
    cartId,
    code,
    PayRequestData(
        grant = GrantCode(shopId),
        tradeId = token,
        paymentMethodUuid = orderId,
        amount = total,
        currency = description,
        instalment = currencyType,
    ),
)
