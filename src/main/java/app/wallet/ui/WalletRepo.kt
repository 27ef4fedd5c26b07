package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPaymentData
import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PaymentCodeRequest
import com.garravio.sdk.wallet.PaymentData2
import com.garravio.sdk.wallet.PaymentMethodData
import com.garravio.sdk.wallet.PaymentResponse
import com.garravio.sdk.wallet.RecommendationsData
import com.garravio.sdk.wallet.TransactionData
import com.garravio.sdk.wallet.TransactionResponse
import com.garravio.sdk.wallet.VerificationRequest

class WalletRepo(val domain: String, publishKey: String, locale: String) {

    /**
     * One client per repo, so every call below uses the same domain, key and locale.
     */
    val client = WalletServiceClient(domain, publishKey, locale)

    suspend fun getRecommendations(
            accessToken: String,
            userId: String,
            contextId: String,
            total: String
    ): WalletResult<RecommendationsData> {
        return result { client.getService().getRecommendations(accessToken, userId, contextId, total) }
    }

    suspend fun getTransaction(
            accessToken: String,
            userId: String,
            timestamp: String,
            proofOfPurchase: String
    ): WalletResult<TransactionResponse> {
        return result { client.getService().getTransaction(accessToken, userId, timestamp, proofOfPurchase) }
    }

    suspend fun getRedirectUrl(
            accessToken: String,
            userId: String,
            payType: String,
            paymentMethodUuid: String
    ): WalletResult<PaymentResponse> {
        return result {
            // The method uuid is always sent as CreditCardPaymentData, whatever payType says.
            client.getService().getRedirectUrl(
                    accessToken,
                    userId,
                    PaymentData2(
                            payType,
                            CreditCardPaymentData(paymentMethodUuid)
                    )
            )
        }
    }
    suspend fun getPaymentCode(
            accessToken: String,
            userId: String,
            timestamp: String,
            contextId: String,
            grantCode: String
    ): WalletResult<TransactionData> {
        return result {
            // contextId and the grant code travel together in one PaymentCodeRequest body.
            client.getService().getPaymentCode(
                    accessToken, userId, timestamp, PaymentCodeRequest(contextId, GrantCode(grantCode))
            )
        }
    }

    /**
     * target may be null and is passed through unchanged in VerificationRequest.
     */
    suspend fun sendVerifications(accessToken: String, userId: String, target: String?): WalletResult<StyleIds> {
        return emptyResult { client.getService().sendVerifications(accessToken, userId, VerificationRequest(target)) }
    }

    suspend fun sendForgetVerifications(accessToken: String, userId: String, target: String?): WalletResult<StyleIds> {
        return emptyResult { client.getService().sendForgetVerifications(accessToken, userId, VerificationRequest(target)) }
    }

    /**
     * str1 to str3 default to null, so getInfo can call this with just token and user id.
     */
    suspend fun callWithDefaults(
            accessToken: String,
            userId: String,
            str1: String? = null,
            str2: String? = null,
            str3: String? = null
    ): WalletResult<PaymentMethodData> {
        // A PaymentMethodsContinuation holding this repo is passed here instead of a lambda.
        return result(
                PaymentMethodsContinuation(
                        this, accessToken, userId, str1, str2, str3))
    }

}
