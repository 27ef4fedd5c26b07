/*
 * A suspend function object, run with the view model as receiver, that requests a redirect URL for
 * one card as a credit-card funding type through requestWithHandlers. Invalid or not-found payment
 * methods map to MethodNotSupport and every other error to SystemFatalError. On success the
 * redirect URL is written to message.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBindError
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.SetDefaultError
import kotlinx.coroutines.CoroutineScope

class GetCardEntryCoroutine2(private val vm: CreditCardManageViewModel, private val cardId: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = with(vm) {
    this.requestWithHandlers(
        repo.getRedirectUrl(
            paymentMethodUuid = cardId,
            userId = user.uuid,
            accessToken = accessToken,
            payType = FundingType.CreditCard.name
        ),
        {
            when (CardBindError.fromValue(it)) {
                CardBindError.PaymentMethodInvalid, CardBindError.PaymentMethodNotFound ->
                    SetDefaultError.MethodNotSupport
                else -> SetDefaultError.SystemFatalError
            }
        },
        onSuccess = { result ->
            message.value = result.redirectUrl
        }
    )
}
}
