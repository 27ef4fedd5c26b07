package app.wallet.ui

/**
 * Passes its arguments to the service call in the same order.
 */
internal suspend fun getPaymentMethodDetailCoroutine(
    apm: WalletRepo,
    userId: String,
    paymentMethodId: String,
    token: String,
    accessToken: String,
) = apm.client.getService().getPaymentMethodDetail(userId, paymentMethodId, token, accessToken)
