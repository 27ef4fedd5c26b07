/*
 * Shows or hides a container based on an observed value. Kind 0 shows it for any non-null
 * ProductState. Every other kind shows it only for a non-empty list, so a null or empty list sets
 * it to GONE.
 */
package product.sku.briredex

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import productstate.ProductState

internal class VisibilityObserver(
        private val container: LinearLayout,
        private val kind: Int
) : Observer<Any?> {
    override fun onChanged(st: Any?) {
        when (kind) {
            0 -> {
                if ((st as ProductState?) == null)
                    container.visibility = View.GONE
                else
                    container.visibility = View.VISIBLE
            }
            else -> {
                if ((st as List<*>?).isNullOrEmpty())
                    container.visibility = View.GONE
                else
                    container.visibility = View.VISIBLE
            }
        }
    }
}
