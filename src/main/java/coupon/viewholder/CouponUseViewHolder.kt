/*
 * Holds a sale-page row whose itemView must itself be a ProductCardLifecycleObserver, because the
 * cast made at construction fails otherwise. bindingPosition is mutable for binding code to set.
 */
package coupon.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import productcard.ProductCardLifecycleObserver
import app.salepage.SalePage as SalePage2
import com.torlanix.module.coupon.ui.product.CouponProductAdapter

class CouponUseViewHolder(
    itemView: View,
    val listener: CouponProductAdapter.Listener?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : BaseViewHolder<SalePage2>(itemView) {

    val ticketView = itemView as ProductCardLifecycleObserver

    var bindingPosition = 0
}
