/*
 * Holds nullable, externally assigned context, view model and event sender references, plus a data
 * source created with each instance.
 */
package backinstock

import android.content.Context
import backinstock2.BackInStockEventSender
import backinstock2.ProductCardDataSource
import productcard.viewmodel.ProductCardViewModel

class BackInStockDependencies {
    var context: Context? = null
    var apiService: ProductCardViewModel? = null
    var eventSender: BackInStockEventSender? = null
    val tracker = ProductCardDataSource()
}
