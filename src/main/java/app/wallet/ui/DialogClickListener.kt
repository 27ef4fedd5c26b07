/*
 * Click listener for the forget-verify dialog, where tag 0 refetches through the dialog's view
 * model and any other tag dismisses it.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.ForgetVerifyDialogFragment

class DialogClickListener(val owner: ForgetVerifyDialogFragment, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tag) {
            0 -> owner.forgetVerifyViewModel.fetchWithChannel()
            else -> owner.dismiss()
        }
    }
}
