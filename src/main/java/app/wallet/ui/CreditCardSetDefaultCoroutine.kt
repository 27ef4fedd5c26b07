/*
 * Runs as a suspend block that sets the view model's loading flag and asks the repository to make
 * one card the default credit-card funding method. Errors are mapped to a SetDefaultError, and the
 * finally step clears isSettingDefault. On success the cached card list is rewritten and
 * CardAction.SetDefault is posted as the result event.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.RequestError
import com.garravio.sdk.wallet.SetDefaultError
import kotlinx.coroutines.CoroutineScope

class CreditCardSetDefaultCoroutine(
    private val viewModel: CreditCardManageViewModel,
    private val card: CreditCardManageItem
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.loading.value = true
    // The error name is matched to a RequestError ignoring case. An unknown name falls back to
    // SystemError and so to SystemFatalError.
    viewModel.requestWithHandlers(
        emptyResult { SetDefaultMethodCoroutine(
            viewModel.repo,
            viewModel.accessToken,
            viewModel.user.uuid,
            card.uuid,
            FundingType.CreditCard.name
        ).execute() },
        onError = {
            when (RequestError.values().firstOrNull { value ->
                value.name.equals(it, ignoreCase = true)
            } ?: RequestError.SystemError) {
                RequestError.TooManyRequest -> SetDefaultError.Reselect
                RequestError.NotFound -> SetDefaultError.SetDefaultFail
                else -> SetDefaultError.SystemFatalError
            }
        },
        onFinally = { viewModel.isSettingDefault = false },
        onSuccess = {
            viewModel.cards.value = viewModel.cards.value?.map { item ->
                when {
                    // Example: with A as default and B chosen, B becomes true and A false. The
                    // uuid check runs first, so the chosen card is never cleared.
                    item.uuid == card.uuid -> item.copy(isDefault = true)
                    item.isDefault -> item.copy(isDefault = false)
                    else -> item
                }
            }
            viewModel.resultEvent.value = CardAction.SetDefault
            viewModel.resultEvent.value = null
        }
    )
}
}
