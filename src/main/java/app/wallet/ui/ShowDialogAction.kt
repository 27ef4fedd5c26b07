/*
 * Shows the given verification error type on the SMS verify dialog's host activity;
 * requireActivity throws if the fragment is detached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.SmsVerifyDialogFragment

class ShowDialogAction(private val fragment: SmsVerifyDialogFragment) : (DialogErrorType) -> Unit {
    override fun invoke(dialogType: DialogErrorType) {
        fragment.requireActivity().showVerifyError(dialogType)
    }
}
