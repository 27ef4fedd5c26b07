/*
 * Shows a generated QR bitmap in the referral popup. It also sets the popup's window to full
 * brightness so the code is easy to scan. ClickDispatcher kind 0 resets the brightness when the
 * popup closes.
 */
package referee

import android.app.Activity
import android.graphics.Bitmap
import b8.SheetLauncher
import com.torlanix.referee.EmployeeReferralCodePopup

class ReferralQrListener(val popup: EmployeeReferralCodePopup) :
    SheetLauncher.BitmapListener {

    /**
     * text and index are not used; the bitmap is set even when null.
     */
    override fun onBitmapReady(bitmap: Bitmap?, text: String?, index: Int) {
        val context2 = popup.context
        if (context2 != null && context2 is Activity) {
            val activity = context2
            val attributes = activity.window.attributes
            // Full brightness while the code is on screen
            attributes.screenBrightness = 1.0f
            activity.window.attributes = attributes
        }
        popup.binding.qrCodeImage.setImageBitmap(bitmap)
    }

    /**
     * Failures are ignored, so the brightness stays unchanged.
     */
    override fun onFailure() = Unit
}
