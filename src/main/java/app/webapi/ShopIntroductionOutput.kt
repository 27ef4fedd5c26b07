package app.webapi

/** The shop's introduction page. */
data class ShopIntroductionOutput(
    val ShopId: Int = 0,
    val Name: String? = null,
    val Introduction: String? = null,
    val ImageUrl: String? = null
)
