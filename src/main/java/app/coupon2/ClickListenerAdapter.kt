package app.coupon2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.salepage.SalePageShort
import promotion.PromotionItemView

/** Click listener shared by the coupon screens; the constructor picks what a click does. */
class ClickListenerAdapter private constructor(
    private val type: Int,
    private val context: Context,
    private val owner: Any
) : View.OnClickListener {

    /** The offline use code's copy button: copies the code shown. */
    constructor(context: Context, offlineView: OfflineUseCodeView) : this(0, context, offlineView)

    /** A store coupon row: a click hands the row's coupon to the row ([CouponRow]). */
    constructor(row: RecyclerView.ViewHolder, item: PhpCouponItem) : this(1, row.itemView.context, row to item)

    /** A promotion list's row: a click opens the row's sale page. */
    constructor(row: PromotionItemView, item: SalePageShort) : this(2, row.context, item)

    /** A coupon row that takes its coupon's clicks. */
    interface CouponRow {
        fun onCouponClicked(item: PhpCouponItem)
    }

    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                val (row, item) = owner as Pair<*, *>
                (row as? CouponRow)?.onCouponClicked(item as PhpCouponItem)
            }
            2 -> RouteFactory.createNavigator((owner as SalePageShort).SalePageId, null, false, null).navigate(context, null)
            else -> OfflineUseCodeView.copyCodeToClipboard(context, owner as OfflineUseCodeView, v)
        }
    }
}
