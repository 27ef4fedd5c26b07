package app.evlalin

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment

/** Click listener for [LineBindingEntryDialogFragment]'s action buttons.
 *  @param action 0 invokes the dialog's positive callback, any other
 *  value its negative callback.
 */
class LineBindingEntryClickListener(
    val dialog: LineBindingEntryDialogFragment,
    val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored. A null callback makes the click do nothing.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.onPositiveClick?.invoke()
            }
            else -> {
                dialog.onNegativeClick?.invoke()
            }
        }
    }
}
