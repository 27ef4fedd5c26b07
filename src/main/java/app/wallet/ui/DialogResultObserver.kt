/*
 * Observer for the passcode screen whose tag picks its job: tag 0 passes a String token to the
 * wallet view model, and any other tag shows a passcode error.
 */
package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PassCodeFragment3
import com.garravio.sdk.wallet.PasscodeErrorAction as PassCodeState

class DialogResultObserver(val fragment: PassCodeFragment3, val tag: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A value of the wrong type for the branch is dropped without effect.
        when (tag) {
            0 -> (value as? String)?.let { fragment.walletViewModel.updateToken(it) }
            else -> fragment.requireActivity().showWalletError(value as? PassCodeState ?: return, fragment.walletViewModel.dataStatus.value?.passcodeValidate)
        }
    }
}
