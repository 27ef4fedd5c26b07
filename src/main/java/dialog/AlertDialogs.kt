/*
 * Builds each dialog with AlertDialog.Builder and shows it at once. The buttons use the platform's
 * OK and Cancel strings and call the given listeners, which may be null.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** Message and confirm dialogs over an activity; with no activity (a detached screen) nothing shows. */
object AlertDialogs {
    @JvmStatic
    fun showMessageDialog(activity: Activity?, message: String?, onOk: DialogInterface.OnClickListener?) {
        activity ?: return
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show()
    }

    @JvmStatic
    fun showConfirmDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        onOk: DialogInterface.OnClickListener?,
        onCancel: DialogInterface.OnClickListener?,
    ) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title?.takeIf { it.isNotEmpty() })
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, onOk)
            .setNegativeButton(android.R.string.cancel, onCancel)
            .show()
    }
}
