package skudata

import java.math.BigDecimal

/** One SKU of a sale page as the buyer picks it: its id, property names, prices and quantities. */
data class SKUProperty(
    val saleProductSkuId: Int,
    val propertyNameSet: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean,
)
