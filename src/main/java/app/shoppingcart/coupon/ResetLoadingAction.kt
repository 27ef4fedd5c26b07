/*
 * Callback that resets the view model's loading state and then posts false to loading.
 */
package app.shoppingcart.coupon

class ResetLoadingAction(private val viewModel: CouponTicketCard) : () -> Unit {
    override fun invoke() {
        viewModel.resetLoading()
        viewModel.loading.postValue(false)
    }
}
