/*
 * Outcome of a scan: nothing, a product barcode, or a URL string.
 */
package app.scan.result

sealed class ScanResult {
    object Empty : ScanResult()
    data class ProductBarcode(val barcode: String) : ScanResult()
    data class UrlString(val url: String) : ScanResult()
}
