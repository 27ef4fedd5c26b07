package dialogs

import android.content.DialogInterface

/** A dialog button that only cancels its dialog. */
class DialogCancelListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    companion object {
        @JvmField
        val instance = DialogCancelListener()
    }
}
