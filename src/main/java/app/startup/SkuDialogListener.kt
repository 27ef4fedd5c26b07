package app.startup

import app.prilavik.item.PrilaVikItemContract
import com.torlanix.data.model.apiresponse.ReturnCode

/** Hands the SKU dialog's add-to-cart answer back to the card or button that opened it. */
class SkuDialogListener private constructor(private val onResult: (ReturnCode) -> Unit) {
    constructor(view: PrilaVikItemContract) : this({ view.onCartResult(it) })

    constructor(view: prilavik.PrilaVikItemContract) : this({ view.onResult(it) })

    fun onCartResult(result: ReturnCode) = onResult(result)
}
