/*
 * Renders the item at a lazy-list index as a PillButton that shows its display string.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class LazyItemsContent(
    private val items: List<StoredValueDisplay>,
    private val itemContent: (Int) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]
        // Keyed on both the callback and the item, so the click action is rebuilt only when either
        // changes.
        val onClick = remember(itemContent, item) { CallbackWithIndexAction(itemContent, item) }
        PillButton(item.displayString, onClick)
    }

}
