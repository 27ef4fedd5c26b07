/*
 * Encodes text as a CODE_39 barcode on a background thread and publishes the resulting image
 * bitmap to the view model's state, or null when encoding yields nothing.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.BarcodeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PayOfflineViewModel.generateBarcodeBitmap(barcodeText: String) {
    viewModelScope.launch {
        qrCodeBitmapData.value = withContext(Dispatchers.Default) {
            QrBitmapEncoder.encodeQrCode(
                code = barcodeText,
                type = BarcodeFormat.CODE_39
            )?.asImageBitmap()
        }
    }
}
