/*
 * Checks an entered passcode through the view model's use case inside a coroutine and writes the
 * outcome back into the same view model. Of the three failure handlers, only the first also turns
 * the response's error code into text via useCase.load, stores it in errorMessage, and then
 * resets.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel
import kotlinx.coroutines.CoroutineScope

internal class CheckPasscodeCoroutine<T>(
    private val passcodeSetViewModel: PasscodeViewModel<T>,
    private val passcode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(suspendCoroutineScope: CoroutineScope) {
        val viewModel = passcodeSetViewModel
        val response = viewModel.useCase.request(passcode)
        // On success the passcode may be set; every other outcome resets the input.
        with(viewModel) {
            response.handleResult(
                { errorData ->
                    viewModel.errorMessage.value = viewModel.useCase.load(errorData.body.errorCode)
                    PasscodeViewModel.reset(viewModel)
                },
                {
                    PasscodeViewModel.reset(viewModel)
                },
                {
                    PasscodeViewModel.reset(viewModel)
                },
                onSuccess = {
                    viewModel.state.value = PasscodeViewModel.PasscodeState.ReadyToSet
                }
            )
        }
    }

}
