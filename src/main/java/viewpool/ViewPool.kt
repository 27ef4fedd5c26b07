package viewpool

import android.view.View
import app.category.ui.CouponResult

/** Product-card views kept for reuse, each with the display mode it was built for. */
class ViewPool {
    val pooledViews: MutableList<PooledView> = mutableListOf()

    class PooledView(val displayMode: CouponResult, val view: View)
}
