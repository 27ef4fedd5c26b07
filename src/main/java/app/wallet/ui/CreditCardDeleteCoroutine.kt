/*
 * Deletes a saved card as a suspend step. It builds the delete request from the view model's
 * repository, access token, user id, card id and number. It then passes the request to the view
 * model with an error-code mapper and a success callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.SetDefaultError
import com.garravio.sdk.wallet.WalletErrorCode
import kotlinx.coroutines.CoroutineScope

class CreditCardDeleteCoroutine(private val viewModel: CreditCardManageViewModel, private val cardId: String?, private val cardNumber: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result: WalletResult2<StyleIds> = emptyResult { DeletePaymentMethodCoroutine(viewModel.repo, viewModel.accessToken, viewModel.user.uuid, cardId, cardNumber) }
        viewModel.requestWithHandlers(
            result,
            { code ->
                val walletCode = WalletErrorCode.values().find { it.name.equals(code, ignoreCase = true) } ?: WalletErrorCode.SystemError
                // Codes are matched to WalletErrorCode names ignoring case, and unmatched codes
                // fall back to SystemError. So "notfound" gives SetDefaultError.SystemError, while
                // an unknown "xyz" ends in SystemFatalError.
                when (walletCode) {
                    WalletErrorCode.RevokeCoBrandCardBindFail, WalletErrorCode.GrantIncorrect -> SetDefaultError.SystemTempError
                    WalletErrorCode.NotFound -> SetDefaultError.SystemError
                    else -> SetDefaultError.SystemFatalError
                }
            },
            onSuccess = DeleteCardCallback(viewModel)
        )
    }
}
