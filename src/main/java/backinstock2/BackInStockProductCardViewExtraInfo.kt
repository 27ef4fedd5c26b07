/*
 * Carries the per-item back-in-stock fields that `bindExtraInfo` writes onto a card.
 */
package backinstock2

data class BackInStockProductCardViewExtraInfo(
    val skuName:String?,
    val subscribedDate:String,
    val addShoppingCartEnable:Boolean
)
