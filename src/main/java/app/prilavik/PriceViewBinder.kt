/*
 * Holds two price text views and their strings, with the isPriceFirst flag read once from
 * ProductCardConfig at construction; the helpers convert dp to pixels, set a view's height and
 * show or hide a text.
 */
package app.prilavik

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.DisplayUtil
import uistate.ProductCardConfig

class PriceViewBinder(
    val firstView: TextView,
    val secondView: TextView,
    val priceText: String,
    val suggestPriceText: String?
) {

    val isPriceFirst = ProductCardConfig(firstView.context).isPriceFirst

    fun dpToPx(dp: Int): Int {
        return DisplayUtil.toPx(dp, firstView.resources.displayMetrics)
    }

    fun setHeight(view: TextView, height: Int) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams
        params?.let {
            it.height = height
            // Only ConstraintLayout params are changed, and the copy is assigned back so the view
            // lays out again with the new height.
            view.layoutParams = ConstraintLayout.LayoutParams(it)
        }
    }

    fun applyText(view: TextView, priceText: String?) {
        if (priceText != null) {
            view.visibility = View.VISIBLE
            view.text = priceText
        } else {
            // INVISIBLE, unlike GONE, keeps the view's space, so a null price leaves the layout
            // unchanged.
            view.visibility = View.INVISIBLE
        }
    }
}
