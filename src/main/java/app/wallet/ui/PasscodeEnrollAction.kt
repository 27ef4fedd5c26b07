/*
 * Enrolls the given passcode for biometric unlock when invoked. It builds a BiometricAuthenticator
 * for the activity and the current user. If key storage reports Success, it authenticates with the
 * passcode and passes the outcome to BiometricResultHandler3.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment4
import com.garravio.sdk.wallet.SupportStatus

internal class PasscodeEnrollAction(
    private val frag: PassCodeFragment4,
    private val passcode: String,
) : () -> Unit {
    override fun invoke() {
        BiometricAuthenticator(frag.requireActivity(), frag.walletViewModel.user.uuid)
            .run {
                when (keyStorage.getStatus()) {
                    SupportStatus.Success ->
                        authenticate(
                            frag.requireActivity(),
                            passcode,
                            BiometricResultHandler3(frag, this)
                        )
                    else -> {
                        frag.requireActivity().showErrorDialog(
                            description = frag.getString(R.string.biometrics_encrypt_fail),
                            onClick = NoOpAction
                        )
                        // Authentication was not started here, so the enabled flag is reset from
                        // whatever credentials are already saved.
                        frag.walletViewModel.setEnabled(hasSavedCredentials())
                    }
                }
            }
    }
}
