package app.prilavik

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.DisplayUtil
import uistate.ProductCardConfig

class PriceViewBinder(
    val price1: TextView,
    val price2: TextView,
    val mainPriceText: String,
    val subPriceText: String?
) {

    /**
     * Read once, when the binder is created, from the first price view's context.
     */
    val isPointEnabled = ProductCardConfig(price1.context).isPriceFirst

    /**
     * Converts using the first price view's display metrics.
     */
    fun Int.toPx(): Int {
        return DisplayUtil.toPx(this, price1.resources.displayMetrics)
    }

    fun setViewHeight(view: TextView, height: Int) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            it.height = height
            // Assigning a fresh params object makes the view request a new layout.
            view.layoutParams = ConstraintLayout.LayoutParams(it)
        }
    }

    fun setPriceText(view: TextView, priceText: String?) {
        if (priceText != null) {
            view.visibility = View.VISIBLE
            view.text = priceText
        } else {
            // INVISIBLE keeps the view's space, so the layout doesn't shift when no price is
            // given.
            view.visibility = View.INVISIBLE
        }
    }
}
