/*
 * Spaces coupon rows: every row gets left, right and small bottom margins, the first adapter
 * position also gets a top gap, and the row at lastIndex - 1 gets a larger bottom gap instead.
 */
package app.melrevio

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppContextHolder
import coupon.entry.R

class CouponItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Should equal the item count for the last row to get the larger gap; for example, with 5
     * items, position 4 does.
     */
    var lastIndex = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val index = 0 + parent.getChildAdapterPosition(view)
        if (index == 0) {
            outRect.top =
                AppContextHolder.getAppResources().getDimension(R.dimen.middle_space).toInt()
        }
        outRect.left =
            AppContextHolder.getAppResources().getDimension(R.dimen.middle_margin_left).toInt()
        outRect.right =
            AppContextHolder.getAppResources().getDimension(R.dimen.middle_margin_right).toInt()
        outRect.bottom =
            AppContextHolder.getAppResources().getDimension(R.dimen.small_margin_bottom).toInt()
        if (index == lastIndex - 1) {
            outRect.bottom =
                AppContextHolder.getAppResources().getDimension(R.dimen.middle_space).toInt()
        }
    }
}
