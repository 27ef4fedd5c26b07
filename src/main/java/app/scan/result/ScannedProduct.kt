package app.scan.result

/** The product a scanned barcode names, as its result page shows it (app.scan.InformationCard). */
data class ScannedProduct(
    val productName: String,
    val internationalCode: String,
    val onlineStoreId: String? = null,
    val content: String? = null,
)
