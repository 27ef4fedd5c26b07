package b8

import android.graphics.Bitmap
import app.wallet.ui.QrBitmapEncoder
import com.garravio.sdk.wallet.BarcodeFormat

/** Draws a text as a QR code of [size] pixels a side and hands the bitmap to a [BitmapListener]. */
class SheetLauncher(private val size: Int) {

    interface BitmapListener {
        fun onBitmapReady(bitmap: Bitmap?, text: String?, index: Int)
        fun onFailure()
    }

    fun load(text: String, index: Int, listener: BitmapListener) {
        val bitmap = QrBitmapEncoder.encodeQrCode(text, BarcodeFormat.QR_CODE, size, size) { listener.onFailure() }
        if (bitmap != null) listener.onBitmapReady(bitmap, text, index)
    }
}
