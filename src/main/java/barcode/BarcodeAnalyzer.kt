/*
 * Feeds each CameraX frame to an ML Kit barcode scanner limited to five formats, and passes the
 * first barcode detected, if any, to the listener. Scanning runs asynchronously: FailureIgnorer
 * receives failures, and ImageCloseListener closes the frame when the task completes.
 */
package barcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    val listener: (Barcode) -> Unit
) : ImageAnalysis.Analyzer {

    val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_QR_CODE,
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_CODE_39,
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8
        )
        .build()

    // A single scanner client is reused for every frame with the same options.
    private val scanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // Frames without an underlying media image are skipped and not scanned.
        if (mediaImage != null) {
            // The rotation is passed so the scanner reads the frame in its upright orientation.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // The frame is closed once scanning has finished, whether it succeeded or not.
            scanner.process(image)
                .addOnSuccessListener { barcodes -> barcodes.firstOrNull()?.let(listener) }
                .addOnFailureListener(FailureIgnorer)
                .addOnCompleteListener(ImageCloseListener<List<Barcode>>(imageProxy))
        }
    }
}
