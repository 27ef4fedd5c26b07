package app.wallet.ui

/**
 * Suspend call that WalletRepo.getPaymentMethods runs to fetch the payment methods
 * from the repo's service.
 */
internal suspend inline fun getPaymentMethods(
    repo: WalletRepo,
    reqCountry: String,
    serviceCode: String,
    cycle: String?,
    reqCurrency: String?,
    reqPaymentMethods: String?,
) = repo.client.service
    .getPaymentMethods(reqCountry, serviceCode, cycle, reqCurrency, reqPaymentMethods)
