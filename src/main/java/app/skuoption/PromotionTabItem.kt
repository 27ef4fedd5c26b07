package app.skuoption

/** One option chip of a SKU choice: its [label], whether it is [selected], and whether it is [highlighted]. */
data class PromotionTabItem(
    val label: String,
    val selected: Boolean,
    val highlighted: Boolean,
    val visible: Boolean = true,
)
