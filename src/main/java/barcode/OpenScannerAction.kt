/*
 * When invoked, sets the navigator's request code to 9999.
 */
package barcode

import router.navigator.ActivityNavigator

object OpenScannerAction : (ActivityNavigator) -> Unit {
    override fun invoke(activity: ActivityNavigator) {
        activity.setRequestCode(requestCode = 9999)
    }
}
