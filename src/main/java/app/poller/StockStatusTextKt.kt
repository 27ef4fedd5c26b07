/*
 * Sets the sold-out label on a TextView from the configured sold-out type.
 */
package app.poller

import android.widget.TextView
import app.config.AppConfig
import app.config.StockAlertType
import strings.R.string as CommonStrings

fun TextView.applySoldOutText() {
    val type = AppConfig.soldOutTypeSettings.soldOutType
    // 0 maps to out of stock and 1 to restock; any other value falls back to out of stock.
    val stockAlertType = when (type.toInt()) {
        0 -> StockAlertType.OUT_OF_STOCK
        1 -> StockAlertType.RESTOCK
        else -> StockAlertType.OUT_OF_STOCK
    }
    when (stockAlertType) {
        StockAlertType.RESTOCK -> setText(CommonStrings.salepage_sold_out_restock)
        else -> setText(CommonStrings.salepage_sale_out)
    }
}
