package prilavik

import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** What an add-to-cart button adds: the sale page (loaded once), its cart data and the chosen SKU. */
class PrilaVikItemModel {
    var salePageWrapper: SalePageWrapper? = null
    var salePageBrireDex: SalePageBrireDex? = null
    val skuSelection = SkuSelection()

    /** The SKU ids the member has chosen (one at most). */
    class SkuSelection {
        val selectedItems = mutableListOf<Int>()
    }
}
