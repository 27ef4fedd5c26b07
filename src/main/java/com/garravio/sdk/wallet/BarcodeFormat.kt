package com.garravio.sdk.wallet

import com.google.zxing.EncodeHintType

/**
 * The codes the wallet draws (QrBitmapEncoder): the pay-code QR code and the CODE_39 carrier
 * barcode, with the ZXing format and the encode hints each is written with.
 */
enum class BarcodeFormat(
    val format: com.google.zxing.BarcodeFormat,
    val hints: Map<EncodeHintType, Any> = emptyMap(),
) {
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE),
    CODE_39(com.google.zxing.BarcodeFormat.CODE_39),
}
