/*
 * Wraps the wallet service client in suspend calls, each of which returns a WalletResult2. Each
 * method turns plain string arguments into the service's request objects. The call runs inside
 * result, or inside emptyResult for the two verification calls. The client is built once from the
 * constructor's domain, publish key and locale, and every call on the repo shares it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PaymentCodeRequest
import com.garravio.sdk.wallet.PaymentData as PaymentData2
import com.garravio.sdk.wallet.PaymentMethodData
import com.garravio.sdk.wallet.PaymentResponse
import com.garravio.sdk.wallet.RecommendationsData
import com.garravio.sdk.wallet.StoredValueRequest
import com.garravio.sdk.wallet.StoredValueResponse
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.TransactionResponse
import com.garravio.sdk.wallet.VerificationRequest

class WalletRepo(val domain: String, publishKey: String, locale: String) {

    /**
     * publishKey and locale are used only to build this client, and only domain stays as a
     * property.
     */
    val client = WalletServiceClient(domain, publishKey, locale)

    suspend fun getRecommendations(
            accessToken: String,
            userId: String,
            contextId: String,
            total: String
    ): WalletResult2<RecommendationsData> {
        return result { client.service.getRecommendations(accessToken, userId, contextId, total) }
    }

    suspend fun getTransaction(
            accessToken: String,
            userId: String,
            timestamp: String,
            proofOfPurchase: String
    ): WalletResult2<TransactionResponse> {
        return result { client.service.getTransactions(accessToken, userId, timestamp, proofOfPurchase) }
    }

    /**
     * Internal to the module. It sends the pay type to addPaymentMethod together with card payment
     * data that holds only the method uuid.
     */
    internal suspend fun getRedirectUrl(
            accessToken: String,
            userId: String,
            payType: String,
            paymentMethodUuid: String
    ): WalletResult2<PaymentResponse> {
        return result {
            client.service.addPaymentMethod(
                    accessToken,
                    userId,
                    PaymentData2(
                            payType,
                            CreditCardPaymentData(paymentMethodUuid)
                    )
            )
        }
    }
    /**
     * The idempotency key goes to the service unchanged, beside the request body. The amount is an
     * Int, and the grant code is wrapped in GrantCode.
     */
    suspend fun deposit(
            accessToken: String,
            idempotencyKey: String,
            userId: String,
            storedValueId: String,
            paymentMethodId: String,
            amount: Int,
            currency: String,
            grantCode: String
    ): WalletResult2<StoredValueResponse> {
        return result {
            client.service.createStoredValue(
                    accessToken, idempotencyKey, userId,
                    StoredValueRequest(storedValueId, paymentMethodId, amount, currency, GrantCode(grantCode))
            )
        }
    }

    /**
     * The context id and the wrapped grant code form the PaymentCodeRequest, and the timestamp is
     * passed separately.
     */
    suspend fun getPaymentCode(
            accessToken: String,
            timestamp: String,
            userId: String,
            contextId: String,
            grantCode: String
    ): WalletResult2<TransactionData> {
        return result {
            client.service.createPaymentCode(
                    accessToken, timestamp, userId, PaymentCodeRequest(contextId, GrantCode(grantCode))
            )
        }
    }

    /**
     * The target may be null and goes into VerificationRequest as it is. The reply passes through
     * emptyResult.
     */
    suspend fun sendVerifications(accessToken: String, userId: String, target: String?): WalletResult2<StyleIds> {
        return emptyResult { client.service.createVerification(accessToken, userId, VerificationRequest(target)) }
    }

    /**
     * Same shape as sendVerifications, but it calls requestPasscodeVerification.
     */
    suspend fun sendForgetVerifications(accessToken: String, userId: String, target: String?): WalletResult2<StyleIds> {
        return emptyResult { client.service.requestPasscodeVerification(accessToken, userId, VerificationRequest(target)) }
    }

    /**
     * The three optional strings default to null and are forwarded in order. getInfo relies on
     * those defaults.
     */
    suspend fun callWithDefaults(
            accessToken: String,
            userId: String,
            str1: String? = null,
            str2: String? = null,
            str3: String? = null
    ): WalletResult2<PaymentMethodData> {
        return result {
                // The lambda's receiver is passed as the first argument, ahead of the token and
                // user id.
                getPaymentMethods(
                        this, accessToken, userId, str1, str2, str3) }
    }

}
