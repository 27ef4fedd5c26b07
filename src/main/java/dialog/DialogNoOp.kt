package dialog

import android.content.DialogInterface

/** A dialog button that only closes the dialog (the dialog dismisses itself). */
class DialogNoOp private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}

    companion object {
        @JvmField
        val INSTANCE = DialogNoOp()
    }
}
