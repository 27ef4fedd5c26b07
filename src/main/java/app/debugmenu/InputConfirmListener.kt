package app.debugmenu

import android.content.DialogInterface
import android.widget.EditText
import app.items.AppItemHolder

/** The input dialog's confirm button: hands the typed text to the input entry. */
class InputConfirmListener(
    private val owner: AppItemHolder,
    private val editText: EditText,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        (owner.payload as InputItem).execute(editText.text.toString())
    }
}
