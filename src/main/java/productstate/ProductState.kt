package productstate

import app.skuoption.PromotionTabItem

/** The SKU panel's product: the option items to pick from. */
data class ProductState(val items: List<PromotionTabItem>?)
