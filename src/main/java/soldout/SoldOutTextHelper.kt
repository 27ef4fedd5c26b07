package soldout

import android.content.Context
import app.config.StockStatus
import strings.R.string as CommonStrings

/** The cover text of a sold-out card: the restock text for pages that restock, else the sold-out text. */
object SoldOutTextHelper {
    fun getSoldOutText(context: Context, type: StockStatus): String =
        when (type) {
            StockStatus.RESTOCK -> context.getString(CommonStrings.salepage_sold_out_restock)
            else -> context.getString(CommonStrings.salepage_sale_out)
        }
}
