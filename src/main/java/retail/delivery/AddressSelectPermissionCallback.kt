/*
 * Handles each outcome of a location permission request made through PermissionHelper for
 * RetailStoreAddressSelectFragment. Denial or cancellation switches the fragment to manual address
 * entry. Permanent denial shows an indefinite snackbar that leads to the app's settings page, and
 * a rationale request asks again at once.
 */
package retail.delivery

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import permission.ErrorCallback
import strings.R.string as StringResources
import ui.applyStyle

internal class AddressSelectPermissionCallback(private val fragment: RetailStoreAddressSelectFragment) :
    PermissionHelper.Callback {

    override fun onShowRationaleAgain(requestAgainInvokable: () -> Unit) {
    }

    override fun onDenied(permission: ErrorCallback) {
        fragment.setLocationManuallyEnable()
    }

    override fun onCancelled() {
        fragment.setLocationManuallyEnable()
    }

    override fun onPermanentlyDenied() {
        with(fragment) {
            if (shouldShowPermissionSnackbar) {
                // The flag is cleared before the snackbar is built, so later permanent-denial
                // callbacks skip this block while it stays false.
                shouldShowPermissionSnackbar = false
                val snackbar = Snackbar.make(
                    rootView, StringResources.location_permission_snackbar_allow_position_info, Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(getString(StringResources.ok)) {
                        // Opens the app details settings screen for the hosting activity's
                        // package, where the user can grant the permission by hand.
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity?.packageName, null)
                            )
                        )
                    }
                snackbar.applyStyle()
                snackbar.show()
                // The fragment keeps a reference to the shown snackbar.
                permissionSnackbar = snackbar
            }
        }
    }

    override fun onShowRationale(requestAgainInvokable: () -> Unit) {
        // Asks again right away and shows no rationale UI in between.
        requestAgainInvokable()
    }
}
