package product.sku.briredex

import android.view.View
import kotlinx.coroutines.CoroutineScope
import productstate.ProductState

/**
 * Shows [state] in the SKU panel: the option picker appears only when there are options. A null
 * state leaves the panel as it was.
 */
class ProductSkuUpdate(
    private val state: ProductState?,
    private val optionView: View,
    @Suppress("unused") private val skuView: ProductSkuView,
    @Suppress("unused") private val brireDexTimesLayout: View,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val current = state ?: return
        optionView.visibility = if (current.items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
