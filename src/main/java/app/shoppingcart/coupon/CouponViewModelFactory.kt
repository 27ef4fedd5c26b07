/*
 * Builds CouponTicketCard with the given repository injected, which a no-argument factory could
 * not do. Any other requested class throws IllegalArgumentException.
 */
package app.shoppingcart.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CouponViewModelFactory(
    private val repository: CouponRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CouponTicketCard::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CouponTicketCard(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
