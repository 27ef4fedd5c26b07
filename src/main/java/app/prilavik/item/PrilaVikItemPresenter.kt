package app.prilavik.item

import android.app.Activity
import addtocart.BuyExtraItemModel

/** The presenter of an extra-purchase card: its host, its view, its data and the sale page it is bound to. */
class PrilaVikItemPresenter(
    val activity: Activity,
    val view: PrilaVikItemContract,
    val model: BuyExtraItemModel,
) {
    var salePageId: Int = 0
    var code: String? = null
    var salePageKindDef: String? = null
}
