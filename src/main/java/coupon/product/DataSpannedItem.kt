/*
 * Wraps a sale page as a spanned item, defaulting to span size two.
 */
package coupon.product

import app.salepage.SalePage as SalePage2

class DataSpannedItem(
    data: SalePage2,
    override val itemData: SalePage2 = data,
    override val spanSize: Int = 2
) : SpannedItem<SalePage2>
