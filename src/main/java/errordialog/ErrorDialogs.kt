package errordialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The dialog that tells of a failed request: its title, message and one or two buttons ([listener] hears both). */
class ErrorDialogs private constructor(private val context: Context) {
    fun show(title: String?, message: String?, positiveText: String?, negativeText: String?, listener: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positiveText ?: context.getString(android.R.string.ok), listener)
        if (negativeText != null) builder.setNegativeButton(negativeText, listener)
        builder.show()
    }

    object Factory {
        fun create(context: Context): ErrorDialogs = ErrorDialogs(context)
    }
}
