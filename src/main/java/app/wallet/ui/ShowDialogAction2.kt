/*
 * Shows the verify error for a dialog type on the fragment's activity. requireActivity throws if
 * the fragment is detached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.ForgetVerifyDialogFragment

private class ShowDialogAction2(private val fragment: ForgetVerifyDialogFragment) : (DialogErrorType) -> Unit {
    override fun invoke(dialogType: DialogErrorType) { fragment.requireActivity().showVerifyError(dialogType) }
}
