package app.ui

import android.widget.TextView
import app.config.StockStatus
import strings.R.string as CommonStrings
import app.startup.R.string as StringRes

object TextStyleUtils {
    /** The word a sold-out card shows for [status]: restocking, the back-in-stock alert, else sold out. */
    fun setText(view: TextView, status: StockStatus) {
        view.setText(
            when (status) {
                StockStatus.RESTOCK -> CommonStrings.salepage_sold_out_restock
                StockStatus.BACK_IN_STOCK_ALERT -> StringRes.btn_back_in_stock_alert
                else -> CommonStrings.salepage_sale_out
            }
        )
    }
}
