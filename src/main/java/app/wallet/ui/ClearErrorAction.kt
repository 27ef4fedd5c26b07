/*
 * Clears the card view model's error state by setting it to null.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardManageFragment

class ClearErrorAction(
    private val viewModel: CreditCardManageFragment,
) : () -> Unit {
    override fun invoke() {
        viewModel.cardViewModel.errorState.value = null
    }
}
