/*
 * Submits a passcode payload through the use case and updates the view model from the result. A
 * fail response sets an error message looked up by its error code; any other error looks up with
 * null. Both then reset the view model, a shared failure only resets, and success sets the state
 * to Done.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel

suspend fun <T> setPasscodeCoroutine(
    viewModel: PasscodeViewModel<T>,
    payload: String,
) {
    val result = viewModel.useCase.refresh(payload)
    with(viewModel) {
        result.handleResult(
            onFail = { error ->
                viewModel.errorMessage.value = viewModel.useCase.load(error.body.errorCode)
                PasscodeViewModel.reset(viewModel)
            },
            onError = { error ->
                viewModel.errorMessage.value = viewModel.useCase.load(null)
                PasscodeViewModel.reset(viewModel)
            },
            onSharedFail = {
                PasscodeViewModel.reset(viewModel)
            },
            onSuccess = {
                viewModel.state.value = PasscodeViewModel.PasscodeState.Done
            },
        )
    }
}
