/*
 * Calls onVisible once if the state reads true at call time; nothing here suspends.
 */
package app.category.ui

import androidx.compose.runtime.State

suspend fun salePageLoadMoreEffectContinuation(
    onVisible: () -> Unit,
    visibleState: State<Boolean>
) {
    if (visibleState.value) {
        onVisible()
    }
}
