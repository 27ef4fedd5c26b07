/*
 * Handles a dialog button with an action fixed by its own which value, given at construction. A
 * value of 0 asks the owner's view model, if present, to delete the member photo; any other value
 * opens this app's details page in system settings.
 */
package app.brivanor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.config.AppConfig

class RetryOrSettingsClickListener(
    private val owner: PhotoCaptureHelper,
    private val which: Int
) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Uses the stored value, not the which argument passed in by the dialog.
        when (this.which) {
            0 -> owner.viewModel?.deleteMemberPhoto()
            else -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a package: URI with this app's package name so the settings screen opens
                // for this app.
                val uri = Uri.fromParts("package", AppConfig.getPackageName(), null)
                intent.data = uri
                owner.fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
