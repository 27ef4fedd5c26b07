/*
 * Holds an entity cache and a mutable map of extra card info by Int id.
 */
package backinstock2

import uistate.MapEntityStore

class ProductCardDataSource {
    val cache = MapEntityStore()
    val infoById = mutableMapOf<Int, BackInStockProductCardViewExtraInfo>()
}
