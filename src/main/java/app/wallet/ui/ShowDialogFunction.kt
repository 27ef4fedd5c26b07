/*
 * Function object that shows a verify-error dialog of the given type on the forget-verify
 * fragment's activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.ForgetVerifyDialogFragment

class ShowDialogFunction(val fragment: ForgetVerifyDialogFragment) : (DialogErrorType) -> Unit {
    override fun invoke(dialogType: DialogErrorType) {
        fragment.requireActivity().showVerifyError(dialogType)
    }
}
