package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel

suspend fun setPasscodeCoroutine(
    viewModel: PasscodeViewModel,
    payload: String,
) {
    val result = viewModel.useCase.refresh(payload)
    // Only success moves to Done. Server errors set a message and reset, while unauthorized just
    // resets without one.
    viewModel.handleResult(
        result = result,
        onBadRequest = { error ->
            viewModel.errorMessage.value = viewModel.useCase.load(error.body.code)
            viewModel.reset()
        },
        onError = { error ->
            viewModel.errorMessage.value = viewModel.useCase.load(null)
            viewModel.reset()
        },
        onUnauthorized = {
            viewModel.reset()
        },
        onSuccess = {
            viewModel.state.value = PasscodeViewModel.PasscodeState.Done
        },
    )
}
