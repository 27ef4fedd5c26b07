/*
 * Click handler for SmsVerifyDialogFragment: type 0 asks smsViewModel to fetch with a channel, and
 * any other type dismisses the dialog.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.SmsVerifyDialogFragment

class NavClickListener(
    private val fragment: SmsVerifyDialogFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.smsViewModel.fetchWithChannel()
            else -> {
                fragment.dismiss()

                val activity = fragment.requireActivity()
                // If no back-stack entries remain, the host activity is finished with a result
                // rather than left open.
                if (activity.supportFragmentManager.backStackEntryCount <= 0) {
                    activity.finishWithResult()
                }
            }
        }
    }
}
