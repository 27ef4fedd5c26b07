/*
 * Screen states: idle, loaded, or an error carrying message text.
 */
package app.category.ui

sealed class UiState {
    object Idle : UiState()
    object Loaded : UiState()
    class Error(val error: String) : UiState()
}
