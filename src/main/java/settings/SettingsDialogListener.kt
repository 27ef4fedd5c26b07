/*
 * Handles a dialog button press for a SettingsFragment. The type fixed at construction picks the
 * action, and the clicked button index is ignored. Any nonzero type runs an ActionCallback on the
 * fragment's activity, wired through a CallbackHelper around the fragment.
 */
package settings

import app.poller.ActionCallback
import android.content.DialogInterface
import callbacks.FragmentCallback
import com.torlanix.base.helper.CallbackHelper
import com.torlanix.settings.SettingsFragment

class SettingsDialogListener(private val fragment: SettingsFragment, private val type: Int) :
        DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            0 -> {
                // The presenter must already be set, because the !! throws otherwise.
                fragment.presenter!!.onDialogConfirmed()
            }
            else -> {
                val coroutineContext =
                    CallbackHelper(FragmentCallback(fragment))
                val actionCallback =
                    ActionCallback(
                        fragment.requireActivity(),
                        coroutineContext
                    )
                // requireActivity above throws if the fragment is detached when the button is
                // pressed.
                actionCallback.execute()
            }
        }
    }
}
