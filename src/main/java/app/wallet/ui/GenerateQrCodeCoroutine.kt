/*
 * Encodes the input as a QR bitmap on the Default dispatcher, then stores the code and image in
 * the offline part of the page state. If the encoder runs the trailing lambda, or the input is
 * empty, the stored code is empty and a QRCodeError is raised. Loading ends in every case.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.asImageBitmap
import com.garravio.sdk.wallet.BarcodeFormat
import com.garravio.sdk.wallet.PaymentErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoredValueViewModel.generateQrCodeBitmap(input: String){
    val clearState = pageState.value ?: defaultState
    var code = input
    val generatedBits = withContext(Dispatchers.Default) {
        val writer = QrBitmapEncoder
        val bits = BarcodeFormat.QR_CODE
        val result = writer.encodeQrCode(input, bits) {
            code = ""
        }
        result?.asImageBitmap()
    }

    pageState.value =  clearState.copy(
        offlineState = clearState.offlineState?.copy(
            payCode = code,
            payImage = generatedBits
        ))

    if (code.isEmpty()){
        errorType.value = PaymentErrorCode.QRCodeError
    }

    isLoading.value = false
}
