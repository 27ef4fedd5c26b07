/*
 * Dialog click listener that passes a fixed choice to the holder's ToggleItem: choice 0 passes
 * true, and any other value passes false.
 */
package app.debugmenu

import android.content.DialogInterface
import app.items.AppItemHolder

class ChoiceClickListener(
    private val owner: AppItemHolder,
    private val choice: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when(choice) {
            0 ->  (owner.payload as ToggleItem).execute(true)
            else -> (owner.payload as ToggleItem).execute(false)
        }
    }
}
