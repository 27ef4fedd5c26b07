/*
 * Routes a click on a confirmation sheet to its positive or negative listener, then dismisses the
 * sheet.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.ConfirmDialogFragment2

internal class DialogButtonListener(
    val sheet: ConfirmDialogFragment2,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
       when(kind) {
           0 -> {
               // Only kind 0 reaches here, and every other value takes the negative path; dismiss
               // still runs when the listener is null, since also follows the nullable result
               // without a safe call.
               sheet
                   .positiveListener?.invoke()
                   .also { sheet.dismiss() }

           }
           else -> {
               sheet.negativeListener?.invoke()
                   .also { sheet.dismiss() }
           }
       }
    }
}
