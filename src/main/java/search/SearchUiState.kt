package search

/** What the search page shows besides its rows. */
sealed class SearchUiState {
    data class LoadingState(val isLoading: Boolean) : SearchUiState()
}
