/*
 * Shows an alert dialog with a title, a message and a single button labelled with the platform's
 * OK string.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Dialogs with a single OK button. */
object OkDialogs {
    @JvmStatic
    fun showTitledOkDialog(context: Context, title: String?, message: String?, onOk: DialogInterface.OnClickListener?) {
        // onOk may be null; the button then only closes the dialog, since AlertDialog dismisses on
        // any button tap.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onOk)
            .show()
    }
}
