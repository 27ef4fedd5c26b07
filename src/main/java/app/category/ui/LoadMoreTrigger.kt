/*
 * Starts loading the next page of cards. It loads only when the current card count is below
 * pageSize and the loading state is not Idle. The load runs as a non-refresh call in the view
 * model's scope.
 */
package app.category.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.ProductBrandViewModel

@Suppress("KotlinFunctionalExpressionAsField")
class LoadMoreTrigger(
    private val viewModel: ProductBrandViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.cards.value.size < viewModel.pageSize.value &&
            viewModel.loadingState.value != UiState.Idle
        ) {
            viewModel.viewModelScope.launch {
                viewModel.loadCards(isRefresh = false)
            }
        }
    }
}
