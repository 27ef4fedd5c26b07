/*
 * On submit, sets the passcode status to Loading, then asks the view model for a grant using the
 * entered passcode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterViewModel

class PasscodeSubmitAction(private val viewModel: PasscodeEnterViewModel): (String) -> Unit {
    override fun invoke(passcode: String) {
        viewModel.passcodeStatus.value = PasscodeEnterViewModel.PasscodeStatus.Loading
        viewModel.getGrant(passcode)
    }
}
