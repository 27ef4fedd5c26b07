package searchfilter

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The search filter's category choice; a null [UiState.selectedIndex] means none (the first row). */
class SearchFilterCategoryViewModel : ViewModel() {
    data class UiState(val selectedIndex: Int? = null)

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    fun select(index: Int) {
        _uiState.value = UiState(index)
    }
}
