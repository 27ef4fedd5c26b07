package dialog

import android.content.DialogInterface

/** The buttons that only close their dialog. */
enum class DialogListeners : DialogInterface.OnClickListener {
    POSITIVE,
    NEGATIVE;

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
