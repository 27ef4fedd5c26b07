/*
 * Holds the floating price hint's price text, its go-to-cart group and melnoLorLayout, each found
 * by id at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import res.R

/** The floating price hint (shopping_price_hint_layout), bound by hand. */
class ShoppingPriceHintLayoutBinding(private val rootView: View) : ViewBinding {
    val serviceShoppingPrice: TextView = rootView.findViewById(R.id.service_shopping_price)
    val goToCartGroup: View = rootView.findViewById(R.id.go_to_cart_group)
    val melnoLorLayout: View = rootView.findViewById(R.id.melno_lor_layout)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ShoppingPriceHintLayoutBinding {
            // The layout is inflated without attaching, so inflate returns the hint's own root
            // rather than the parent. The root is then added to the parent by hand when
            // attachToParent is true; a null parent skips that step.
            val root = inflater.inflate(R.layout.shopping_price_hint_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return ShoppingPriceHintLayoutBinding(root)
        }
    }
}
