package uistate

/**
 * Represents the UI state of the application.
 */
sealed class UiState {
    /**
     * Singleton state that holds no data, unlike Failed.
     */
    object Initial : UiState()

    /**
     * Represents a failed state with a failure message.
     */
    data class Failed(
        val message: String,
    ) : UiState()
}
