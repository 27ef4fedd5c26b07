package buyagain

/** A brand category offered as a radio choice above the buy-again products. */
data class RadioItem(val brandCategoryProduct: BrandCategoryProduct, val checked: Boolean = false)

/** A brand category of the member's earlier purchases. */
data class BrandCategoryProduct(val id: Long, val name: String?)
