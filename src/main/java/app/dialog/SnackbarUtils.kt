package app.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

/** Short messages at the bottom of the screen: a snackbar on the activity's content, a toast where there is none. */
object SnackbarUtils {

    /** Shows [message]; [action] (if given) becomes the snackbar's "OK" button, [maxLines] the message's line limit. */
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, message: String?, action: View.OnClickListener? = null, maxLines: Int = 2) {
        val content = context.activity()?.findViewById<View>(android.R.id.content)
        if (content == null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }
        val snackbar = Snackbar.make(content, message.orEmpty(), Snackbar.LENGTH_LONG)
        snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        if (action != null) snackbar.setAction(android.R.string.ok, action)
        snackbar.show()
    }

    @JvmStatic
    fun showSnackbar(context: Context, message: String?) = show(context, message)

    /**
     * A confirm dialog, not yet shown: [message] (under [title] when given), [positiveText] runs
     * [onPositive], the cancel button runs [onNegative].
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String?,
        message: String?,
        onPositive: DialogInterface.OnClickListener,
        positiveText: String,
        onNegative: DialogInterface.OnClickListener,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, onPositive)
        .setNegativeButton(android.R.string.cancel, onNegative)
        .create()

    /** A message dialog: [message] under [title], with an OK button that runs [onClick]. */
    @JvmStatic
    fun showDialog(context: Context, title: String?, message: String?, onClick: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onClick).show()
    }

    private tailrec fun Context.activity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity()
        else -> null
    }
}
