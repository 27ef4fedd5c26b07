/*
 * Dialog click listener whose onClick ignores both the dialog and button.
 */
package deeplink

import android.content.DialogInterface

object PhoneVerifyDefaultAlertListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // do nothing
    }
}
