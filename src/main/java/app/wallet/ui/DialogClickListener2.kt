package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.UpDownDialog

/**
 * Runs the dialog's positive callback (kind 0) or negative callback (any other kind), then dismisses it.
 */
class DialogClickListener2(private val dialog: UpDownDialog,
                           private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog: UpDownDialog = dialog
        val kind: Int = kind
        // Only kind 0 is positive; any other value is negative. Dismiss runs even when the
        // callback is null.
        when {
            kind == 0 -> {
                dialog.onPositiveCallback?.invoke()
                dialog.dismiss()
            }
            else -> {
                dialog.onNegativeCallback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
