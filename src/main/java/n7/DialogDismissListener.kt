/*
 * Restores the floating toolbox's buttons when its list dialog is dismissed, using three
 * visibility flags captured when the listener was built.
 */
package n7

import android.content.DialogInterface
import android.view.View
import com.torlanix.floatingtoolbox.view.FloatingToolbox

/** When the floating toolbox's list closes, the buttons that showed before it opened show again. */
class DialogDismissListener(
    private val toolbox: FloatingToolbox,
    private val isPinViewVisible: Boolean,
    private val isBoxViewVisible: Boolean,
    private val isChatViewVisible: Boolean,
) : DialogInterface.OnDismissListener {
    /**
     * Only flags that were true act; nothing here hides a button, so one that was hidden before
     * stays hidden.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        if (isPinViewVisible) toolbox.pinView.visibility = View.VISIBLE
        if (isBoxViewVisible) toolbox.boxView.visibility = View.VISIBLE
        // The chat button and its background always reappear together.
        if (isChatViewVisible) {
            toolbox.chatView.visibility = View.VISIBLE
            toolbox.chatBackgroundView.visibility = View.VISIBLE
        }
    }
}
