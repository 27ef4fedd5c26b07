/*
 * Turns a string into a barcode Bitmap with ZXing: encodeQrCode asks MultiFormatWriter for a
 * BitMatrix in the given format, size and hints, and toBitmap copies that matrix into black and
 * white ARGB pixels. Any exception while encoding runs onError and gives null instead of a bitmap.
 */
package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.garravio.sdk.wallet.BarcodeFormat

internal object QrBitmapEncoder {

    fun encodeQrCode(
        code: String,
        type: BarcodeFormat,
        width: Int = 640,
        height: Int = 640,
        onError: () -> Unit = {}
    ): Bitmap? = try {
        val matrix = MultiFormatWriter().encode(code, type.format, width, height, type.hints)
        matrix.toBitmap()
    } catch (e: Exception) {
        onError()
        null
    }

    fun BitMatrix.toBitmap(): Bitmap {
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(bmp.width * bmp.height).apply {
            for (y in 0 until bmp.height) {
                for (x in 0 until bmp.width) {
                    // Row-major index: in a 640-wide bitmap, pixel (3, 2) lands at 2 * 640 + 3 =
                    // 1283.
                    this[y * bmp.width + x] =
                        if (get(x, y)) Color.BLACK else Color.WHITE
                }
            }
        }
        bmp.setPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        return bmp
    }
}
