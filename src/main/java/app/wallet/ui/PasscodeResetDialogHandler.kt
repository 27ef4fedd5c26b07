/*
 * Shows a confirmation dialog after a passcode reset with a success title. A biometrics failure
 * description is added only when success is false. Confirming runs BackPressedAction with the
 * stored back callback.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import com.garravio.sdk.wallet.ConfirmDialogFragment
import com.garravio.sdk.wallet.PassCodeFragment3

internal class PasscodeResetDialogHandler(
    private val frag: PassCodeFragment3,
    private val backCallback: OnBackPressedCallback
) : (Boolean) -> Unit{
    override fun invoke(success: Boolean) {
        ConfirmDialogFragment().apply {
            title = frag.getString(R.string.passcode_reset_success)

            if (!success)
                description = frag.getString(R.string.passcode_reset_biometrics_fail)

            onConfirm = app.wallet.ui.BackPressedAction(frag, backCallback)

        }.show(frag.requireActivity().supportFragmentManager, "wallet.confirm")
    }
}
