package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddFragment
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.PassCodeFragment4
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.WalletSettings

/**
 * The activation SMS page's streams, by [kind]: 0 the wallet settings start the first resend
 * countdown, 1 a posted resend restarts it, 2 a verified code opens the passcode set-up, any other
 * kind shows the verification error.
 */
class LiveDataObserver(private val fragment: AddFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = fragment.paymentViewModel
        when (kind) {
            0 -> (value as WalletSettings?)?.verificationCodeValidate?.let {
                viewModel.pendingTimer = it.resendWindowSeconds
                CallbackCountDownTimer(it.resendWindowSeconds * 1000L, 1000L, ValueChangeListener(fragment), 1).start()
            }
            1 -> if (value == true) viewModel.pendingTimer?.let {
                CallbackCountDownTimer(it * 1000L, 1000L, SeekPositionAction(fragment), 1).start()
            }
            2 -> if (value != null) fragment.requireActivity().commitFragment(PassCodeFragment4(), stackOperation = StackOperation.Replace)
            else -> (value as DialogErrorType?)?.let { fragment.requireActivity().showVerifyError(it) }
        }
    }
}
