/*
 * Runs QrBitmapEncoder.encodeQrCode in native graphics mode so real pixels can be read. A short
 * pay code as QR gives a 200 by 200 black-and-white bitmap without an error call. A Chinese
 * character as CODE_39 gives null and fires the callback.
 */
package app.wallet.ui

import android.graphics.Color
import com.garravio.sdk.wallet.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A pay code is drawn as a black-on-white QR bitmap; a code the format can't hold gives none. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrBitmapEncoderTest {
    @Test
    fun payCodeBecomesQrBitmapOfTheAskedSize() {
        var failed = false
        val bitmap = QrBitmapEncoder.encodeQrCode("PAY-123456", BarcodeFormat.QR_CODE, 200, 200) { failed = true }!!
        assertEquals(200, bitmap.width)
        assertEquals(200, bitmap.height)
        // Copies all 40000 pixels row by row with stride 200 and reduces them to the set of
        // colours present.
        val pixels = IntArray(200 * 200).also { bitmap.getPixels(it, 0, 200, 0, 0, 200, 200) }.toSet()
        assertEquals(setOf(Color.BLACK, Color.WHITE), pixels)
        assertTrue(!failed)
    }

    @Test
    fun codeTheFormatCannotHoldCallsOnErrorAndGivesNoBitmap() {
        var failed = false
        assertNull(QrBitmapEncoder.encodeQrCode("碼", BarcodeFormat.CODE_39) { failed = true })
        assertTrue(failed)
    }
}
