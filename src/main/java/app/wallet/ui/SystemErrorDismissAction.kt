/*
 * Callback that finishes the activity with a SystemError result, then dismisses the sheet.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AddCreditCardSheet
import com.garravio.sdk.wallet.ResultCode

internal class SystemErrorDismissAction3(private val frag: AddCreditCardSheet) :  () -> Unit {
    override fun invoke() {
        frag.requireActivity().finishWithResult(ResultCode.SystemError)
        frag.dismiss()
    }
}
