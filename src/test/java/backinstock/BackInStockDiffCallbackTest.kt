/*
 * Checks BackInStockDiffCallback's identity and content rules on rows built by row(). Each pair of
 * rows differs only in the one field the assertion varies.
 */
package backinstock

import app.config.StockStatus
import app.gson.Timestamp
import com.torlanix.data.model.salepage.PriceDisplayType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** The back-in-stock list's row identity and content rules. */
class BackInStockDiffCallbackTest {
    /**
     * By default a row is sold out and was subscribed at time 1000; passing time = null leaves
     * backInStockSubscribedTime null.
     */
    private fun row(price: String, soldOut: Boolean = true, time: Long? = 1000L) = BackInStockInfo(
        salePageId = 7, saleProductSkuId = 70, salePageCode = "", salePageStatusDef = "Normal",
        saleProductImage = "", saleProductTitle = "Mug", saleProductSkuName = "Red",
        saleProductPrice = BigDecimal(price), saleProductSuggestPrice = null,
        backInStockSubscribedTime = time?.let { Timestamp(it) }, isSoldOut = soldOut,
        soldOutActionType = StockStatus.OUT_OF_STOCK, priceDisplayType = PriceDisplayType.Price,
        pairsPrice = BigDecimal.ZERO, pairsPoint = 0, displayTags = emptyList(),
    )

    @Test
    fun aPriceChangeMakesAnotherRowAndStockOrTimeChangesRebind() {
        val callback = BackInStockDiffCallback()
        assertTrue(callback.areItemsTheSame(row("100"), row("100")))
        // Same page and SKU, but a price of 100 against 90 counts as another item, so the price is
        // part of a row's identity.
        assertFalse(callback.areItemsTheSame(row("100"), row("90")))
        // Two rows that both have a null subscription time still count as equal in content.
        assertTrue(callback.areContentsTheSame(row("100", time = null), row("100", time = null)))
        // A row that is no longer sold out must be rebound even though its identity is unchanged.
        assertFalse(callback.areContentsTheSame(row("100"), row("100", soldOut = false)))
        // Moving the subscription time from 1000 to 2000 also changes the content.
        assertFalse(callback.areContentsTheSame(row("100"), row("100", time = 2000L)))
    }
}
