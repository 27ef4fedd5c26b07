package popup

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.navigation.ProductBrandNavigator

/** The popup of an error the server explains: its title and message, and a button that opens the error's link, if any. */
class ErrorPopups(private val context: Context) {
    /** Shows the popup; [type] is the server's kind of error, which the popup does not tell apart. */
    fun show(type: String?, title: String?, message: String?, buttonText: String?, url: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: context.getString(android.R.string.ok)) { _, _ ->
                if (!url.isNullOrEmpty()) ProductBrandNavigator.createAction(url).open(context)
            }
            .show()
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = ErrorPopups(context)
    }
}
