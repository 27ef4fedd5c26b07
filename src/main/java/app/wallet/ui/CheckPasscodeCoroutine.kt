package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeViewModel
import kotlinx.coroutines.CoroutineScope

internal class CheckPasscodeCoroutine(
    private val passcodeSetViewModel: PasscodeViewModel<Any?>,
    private val passcode: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the passcode check, then routes its outcome into the view model's state.
     */
    override suspend fun invoke(suspendCoroutineScope: CoroutineScope) {
        val viewModel = passcodeSetViewModel
        val response = viewModel.passcodeChecker.check(passcode)
        // On success the passcode may be set; every other outcome resets the input.
        with(viewModel) {
            response.handleResult(
                { errorData ->
                    viewModel.errorMessage.value = viewModel.passcodeChecker.getErrorMessage(errorData.error.code)
                    viewModel.reset()
                },
                {
                    viewModel.reset()
                },
                {
                    viewModel.reset()
                },
                onResult = {
                    viewModel.state.value = PasscodeViewModel.PasscodeState.ReadyToSet
                }
            )
        }
    }

}
