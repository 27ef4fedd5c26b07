/*
 * Handles the location alert's buttons: only kind 2 does anything, opening the system location
 * settings. Other kinds, and which button was tapped, are ignored.
 */
package vk

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.settings.referee.LocationRefereeListFragment

/** The location-service alert's buttons: kind 2 opens the system's location settings. */
class DialogClickListener(val fragment: LocationRefereeListFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 2) {
            fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
