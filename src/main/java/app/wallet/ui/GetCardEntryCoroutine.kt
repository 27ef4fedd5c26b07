/*
 * Requests a card-binding redirect URL and routes the outcome to the view model's result handlers.
 * The repository call combines the view model's access token and user uuid with the entry's pay
 * type and provider. handleResult then dispatches to one of four handler objects, each given
 * EmptyAction2 as its follow-up.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBindError
import com.garravio.sdk.wallet.MethodError
import com.garravio.sdk.wallet.PaymentResponse

suspend fun getCardEntryCoroutine(
    viewModel: WalletViewModel,
    target: AddCardEntry,
) {
    val result = viewModel.repo.getRedirectUrl(
        accessToken = viewModel.accessToken,
        userId = viewModel.user.uuid,
        payType = target.payType,
        paymentMethodUuid = target.provider,
    )
    // Missing or invalid payment method codes map to MethodNotSupported; every other fromCode
    // result becomes SystemFatalError.
    val errorMapper: (String) -> MethodError = {
        when (CardBindError.fromCode(it)) {
            CardBindError.PaymentMethodNotFound,
            CardBindError.PaymentMethodInvalid,
            -> MethodError.MethodNotSupported
            else -> MethodError.SystemFatalError
        }
    }
    // The cast expects a PaymentResponse on success; its redirect URL is published through
    // message.
    val onRedirectUrl: (VerificationResult) -> Unit = { response ->
        viewModel.message.value = (response as PaymentResponse).redirectUrl
    }
    with(viewModel) { result.handleResult(
        onFail = SubmitResultHandler(viewModel, errorMapper, EmptyAction2),
        onError = FatalErrorHandler(viewModel, EmptyAction2),
        onSharedFail = DismissLoadingAction(viewModel, EmptyAction2),
        onSuccess = ResultDispatcher(viewModel, onRedirectUrl, EmptyAction2),
    ) }
}
