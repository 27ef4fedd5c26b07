/*
 * Passes each dialog error type it receives to showVerifyError on the held wallet activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.WalletActivity

class DialogTypeHandler(private val activity: WalletActivity) : (DialogErrorType) -> Unit {

    override fun invoke(dialogType: DialogErrorType) {
        activity.showVerifyError(dialogType)
    }
}
