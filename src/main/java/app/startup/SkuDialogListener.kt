package app.startup

import app.prilavik.item.PrilaVikItemContract
import com.torlanix.data.model.apiresponse.ReturnCode

/** Hands the SKU dialog's add-to-cart answer back to the card that opened it. */
class SkuDialogListener(private val view: PrilaVikItemContract) {
    fun onCartResult(result: ReturnCode) = view.onCartResult(result)
}
