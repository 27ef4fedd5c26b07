/*
 * Feeds a Boolean MediatorLiveData that says whether the selected payment method can be retried
 * for an amount. One input arrives as the observed value and the other is read from the view
 * model's current state: for source 0 the amount is observed, otherwise the method list is.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SelectedItemObserver(
    private val viewModel: ConfirmToPayViewModel,
    private val target: MediatorLiveData<Boolean>,
    private val source: Int,
) : Observer<Any?> {
    // Source 0 observes the pending payment data, any other value the transaction payment methods.
    override fun onChanged(value: Any?) {
        when (source) {
            0 -> {
                val data = value as PendingPaymentData
                // While the view model state is still null, target is left unchanged rather than
                // set to false.
                viewModel.instalmentsState.value?.also { list ->
                    val enabled = list.methods.firstOrNull {
                        it.isSelected()
                    }
                    // When no method is selected, the result is false.
                    target.value = enabled?.let { selected ->
                        with(viewModel) { selected.isRetryable(data.amount) }
                    } ?: false
                }
            }
            else -> {
                val methods = value as TransactionPaymentMethod
                viewModel.grantState.value?.also { data ->
                    val enabled = methods.methods.firstOrNull { it.isSelected() }
                    target.value = enabled?.let { selected ->
                        with(viewModel) { selected.isRetryable(data.amount) }
                    } ?: false
                }
            }
        }
    }
}
