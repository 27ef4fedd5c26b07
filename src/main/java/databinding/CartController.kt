/*
 * Holds the two text views of the virtual product's description block, found by id when bind is
 * called. bind is the only way to build one, and getRoot returns the view it was given.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.startup.R

/** The virtual product's description block (custom_virtual_product_direction_view), bound by hand. */
class CartController private constructor(private val rootView: View) : ViewBinding {
    val virtualProductDirectionTextDescription: TextView = rootView.findViewById(R.id.virtual_product_direction_text_description)
    val virtualProductDirectionTextMore: TextView = rootView.findViewById(R.id.virtual_product_direction_text_more)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = CartController(view)
    }
}
