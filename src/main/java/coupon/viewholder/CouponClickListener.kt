/*
 * Routes a view click to one of two holders' listeners, chosen by the kind each public constructor
 * fixes: 0 for a sale page on a CouponUseViewHolder, 1 for a CouponWrapper on an
 * OfflineCouponViewHolder.
 */
package coupon.viewholder

import android.view.View
import couponwrapper.CouponWrapper
import app.offlineview.OfflineCouponViewHolder
import app.salepage.SalePage as SalePage2

// Click handler shared by two holders; kind selects whose listener is notified.
class CouponClickListener private constructor(
    private val kind: Int,
    private val holder: Any,
    private val data: Any,
    private val position: Int,
) : View.OnClickListener {

    constructor(holder: OfflineCouponViewHolder, wrapper: CouponWrapper, position: Int) :
        this(1, holder, wrapper, position)

    constructor(holder: CouponUseViewHolder, data: SalePage2, position: Int) :
        this(0, holder, data, position)

    override fun onClick(view: View?) {
        // The casts rely on that constructor pairing, and a null listener makes the click do
        // nothing.
        when (kind) {
            0 -> (holder as CouponUseViewHolder).apply { listener?.onSalePageClick(data as SalePage2, position) }
            else -> (holder as OfflineCouponViewHolder).apply { listener?.onItemClick(data as CouponWrapper, position) }
        }
    }
}
