/*
 * Records a selected card index in the stored-value page state, starting from defaultState when
 * none exists, then revalidates the amount.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class PageIndexSetter(
    private val viewModel: StoredValueFragment
) : ((Int) -> Unit) {
    override fun invoke(index: Int) {
        viewModel.storedValueViewModel.apply {
            this.pageState.value =
                (this.pageState.value ?: defaultState).copy(currentCardIndex = index)
            validateAmount()
        }
    }
}
