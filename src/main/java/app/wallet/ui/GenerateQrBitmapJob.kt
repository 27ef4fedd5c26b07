/*
 * Encodes a pay code as a QR image off the main thread, then publishes it into the page state and
 * flags an error when encoding fails.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.BarcodeFormat
import com.garravio.sdk.wallet.ConfirmError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PayOfflineViewModel.generateQrBitmap(uuid: String) {
    // The snapshot is taken before encoding, so page changes made meanwhile are overwritten by the
    // copy.
    val oldpageState = pageState.value ?: defaultPageState
    var payCode = uuid
    val image = withContext(Dispatchers.Default) {
        QrBitmapEncoder.encodeQrCode(uuid, BarcodeFormat.QR_CODE) {
            // an empty pay code marks the generation as failed
            payCode = ""
        }?.asImageBitmap()
    }
    pageStateData.value = oldpageState.copy(payCode = payCode, payImage = image)
    if (payCode.isEmpty()) errorTypeData.value = ConfirmError.QRCodeError
    isLoading.value = false
}
