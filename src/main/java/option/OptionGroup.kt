package option

import app.skuoption.PromotionTabItem

/** One SKU property of the store-stock query (colour, size...): its [title] and its option chips. */
data class OptionGroup(val title: String, val options: List<PromotionTabItem>)
