/*
 * Dialog click listener whose action is fixed by the code given at construction. Code 1 leaves the
 * dialog open, and every other code dismisses it.
 */
package app.brivanor

import android.content.DialogInterface

class DialogDismissListener(
    private val which: Int
): DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val DISMISS_LISTENER = DialogDismissListener(0)
        @JvmField
        val CANCEL_LISTENER = DialogDismissListener(1)
        @JvmField
        val PASSWORD_DISMISS_LISTENER = DialogDismissListener(2)
        @JvmField
        val DEFAULT_DISMISS_LISTENER = DialogDismissListener(3)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Branches on the constructor's code; the clicked button's which parameter is ignored.
        when (this.which) {
            0 -> dialog.dismiss()
            1 -> {
                // no action
            }
            2 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

}
