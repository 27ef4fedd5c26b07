/*
 * Fetches one payment method's details by handing all four arguments to the repository client's
 * service.
 */
package app.wallet.ui

internal suspend fun getPaymentMethodDetailCoroutine(
    apm: WalletRepo,
    userId: String,
    paymentMethodId: String,
    token: String,
    accessToken: String,
) = apm.client.service.getPaymentMethod(userId, paymentMethodId, token, accessToken)
