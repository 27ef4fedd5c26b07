/*
 * Builds a list item of view type 2 around one sale page made from fixed default values, with no
 * position.
 */
package app.listitems

import app.salepage.SalePage as SalePage2
import java.math.BigDecimal

class SalePageItem(val index: Int) : ListItem<SalePage2> {
    private val pageData = SalePage2(0, null, BigDecimal.ZERO, true, null, null, null)
    /**
     * Fixed at construction from pageData, falling back to an empty string when picUrl is null.
     */
    val title = pageData.picUrl ?: ""

    override fun getPosition(): Int? = null

    override fun getData(): SalePage2 = pageData

    override fun getType(): Int = TYPE

    companion object {
        const val TYPE = 2
    }
}
