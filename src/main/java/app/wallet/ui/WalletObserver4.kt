package app.wallet.ui

import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.PassCodeFragment2
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.SdkFlowError

/**
 * The modify-passcode page's streams, by [kind]: 0 stores a refreshed access token, 1 shows a
 * passcode error and runs its action, any other kind closes the page once the new passcode is
 * confirmed.
 */
class WalletObserver4(private val fragment: PassCodeFragment2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as String?)?.let { fragment.payCodeViewModel.updateToken(it) }
            1 -> (value as SdkFlowError?)?.let { error ->
                val activity = fragment.requireActivity()
                PasscodeErrorAction.entries.firstOrNull { it.name == error.name }?.let {
                    activity.showWalletError(it, fragment.payCodeViewModel.dataStatus.value?.passcodeValidate)
                }
                error.action(activity)
            }
            else -> if (value != null) fragment.parentFragmentManager.popBackStack()
        }
    }
}
