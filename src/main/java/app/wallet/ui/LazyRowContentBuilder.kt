package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class LazyRowContentBuilder<T>(
    private val items: List<T>,
    private val content: (@Composable (Int, T) -> Unit),
    private val boxScope: BoxWithConstraintsScope,
    private val focusedIndex: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    /**
     * Adds one item per card with no key, so items are identified by their position in the list.
     */
    override fun invoke(p1: LazyListScope) {
        // The item content is wrapped, not cast: a composable lambda is no plain function of its
        // parameters.
        @Suppress("UNCHECKED_CAST")
        p1.items(items.size, null, ListGetLambda(items)) { index ->
            ItemsIndexedContent(items, { i, item -> content(i, item as T) }, boxScope, items, focusedIndex).run { invoke(index) }
        }
    }
}
