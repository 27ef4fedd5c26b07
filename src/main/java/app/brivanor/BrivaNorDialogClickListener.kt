/*
 * Handles a dialog button click for the member fragment, choosing the action from the integer type
 * fixed at construction. The action is one of three: open this app's store page, retry the
 * display, or end the session on the view model's scope.
 */
package app.brivanor

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

class BrivaNorDialogClickListener(
    private val fragment: BrivaNorFragmentV3,
    private val myType: Int,
) : DialogInterface.OnClickListener {

    /**
     * Type 0 opens the store page for the activity's own package name, and type 1 calls
     * retryDisplay. Any other value launches EndSessionCoroutine with true on viewModelScope, so
     * that work is cancelled when the view model is cleared.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (myType) {
            TYPE_NO_NETWORK -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${fragment.requireActivity().packageName}"),
                )
                // If no installed app can handle the market: URI, the exception is caught and the
                // click does nothing.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app is available to open the store page
                }
            }

            TYPE_RETRY_DISPLAY -> fragment.retryDisplay()
            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    EndSessionCoroutine(true, viewModel).run()
                }
            }
        }
    }

    companion object {
        private const val TYPE_NO_NETWORK = 0
        private const val TYPE_RETRY_DISPLAY = 1
    }
}
