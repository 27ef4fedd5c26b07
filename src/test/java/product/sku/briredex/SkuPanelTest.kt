/*
 * Feeds values straight into SkuObserver for a ProductSkuView built on the application context,
 * with no view model involved. The second constructor argument picks what changes, as the
 * assertions after each call show: 0 changes the stock line, 2 the price view and 3 the
 * add-to-cart title. Each call makes a new observer for the same panel, so the state seen is the
 * panel's, not the observer's.
 */
package product.sku.briredex

import android.view.View
import android.widget.TextView
import app.startup.R
import com.torlanix.product.ui.ProductPriceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import price.PriceFormatHelper
import skuviewmodel.PriceViewState
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SkuPanelTest {

    @Test
    fun panelShowsStockPriceAndTitleOfTheChosenSku() {
        val context = RuntimeEnvironment.getApplication()
        val panel = ProductSkuView(context, null)
        val stock = panel.findViewById<TextView>(R.id.layout_product_sku_stock_qty)
        val price = panel.findViewById<ProductPriceView>(R.id.layout_product_sku_priceview)

        SkuObserver(panel, 0).onChanged(7)
        assertEquals(View.VISIBLE, stock.visibility)
        // The stock text is the product_stock_qty string filled with the count as text.
        assertEquals(context.getString(R.string.product_stock_qty, "7"), stock.text.toString())
        SkuObserver(panel, 0).onChanged(0)
        // A stock of 0 hides the stock line rather than showing zero.
        assertEquals(View.GONE, stock.visibility)

        val symbol = PriceFormatHelper.currencySymbol()
        SkuObserver(panel, 2).onChanged(PriceViewState.PriceViewStateRegular(BigDecimal(1280), BigDecimal(1580)))
        // Prices carry the currency symbol and thousands grouping, so 1280 shows as the symbol
        // followed by 1,280.
        assertEquals(symbol + "1,280", price.priceTextView.text.toString())
        assertEquals(symbol + "1,580", price.suggestPriceTextView.text.toString())
        // a suggested price no higher than the price is not shown
        SkuObserver(panel, 2).onChanged(PriceViewState.PriceViewStateRegular(BigDecimal(990), BigDecimal(990)))
        assertEquals(View.GONE, price.suggestPriceTextView.visibility)
        // a range while no SKU is chosen
        SkuObserver(panel, 2).onChanged(
            PriceViewState.PriceViewStateSale(BigDecimal(990), BigDecimal(1280), BigDecimal(1200), BigDecimal(1580))
        )
        // In the sale state, the first two amounts are joined by " ~ ": 990 and 1280 give
        // symbol990 ~ symbol1,280.
        assertEquals("$symbol" + "990 ~ " + symbol + "1,280", price.priceTextView.text.toString())

        SkuObserver(panel, 3).onChanged("Wool coat / M")
        assertEquals("Wool coat / M", panel.findViewById<TextView>(R.id.layout_product_sku_addcart_title).text.toString())
    }
}
