package app.wallet.ui

import com.garravio.sdk.wallet.CardBindError
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.SetDefaultError

/**
 * The funding type goes as the enum name string; success stores the redirect URL in message.
 */
suspend fun CreditCardManageViewModel.getCardEntry(cardId: String) {
    this.requestWithHandlers(
        call = repo.getRedirectUrl(
            cardId = cardId,
            userId = user.userId,
            accessToken = accessToken,
            fundingType = FundingType.CreditCard.name
        ),
        errorHandler = {
            when (CardBindError.fromValue(it)) {
                // Only these two bind errors become MethodNotSupport; every other value becomes
                // SystemFatalError.
                CardBindError.PaymentMethodInvalid, CardBindError.PaymentMethodNotFound ->
                    SetDefaultError.MethodNotSupport
                else -> SetDefaultError.SystemFatalError
            }
        },
        successHandler = { result ->
            message.value = result.redirectUrl
        }
    )
}
