package app.tracking

import android.view.View
import app.startup.R

/**
 * Marks a view with the sale page code it shows (as the view's tag under [R.id.sale_page_code_tag]),
 * so a UI test can find a product card by its code. Nothing is marked until [enabled] is set.
 */
object SalePageCodeTracker {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun track(view: View, salePageCode: String? = null) {
        if (enabled) view.setTag(R.id.sale_page_code_tag, salePageCode)
    }
}
