/*
 * Renders one item of a lazy list by index: the item is read from items, drawn by itemContent, and
 * measured by a BindingEvent policy that receives the box scope, the index, entries and the shared
 * expandedState. The index must lie within items, or the lookup throws.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Layout

class ItemsIndexedContent(
    private val items: List<Any?>,
    private val itemContent: @Composable (
        index: Int,
        item: Any?
    ) -> Unit,
    private val boxScope: BoxWithConstraintsScope,
    private val entries: List<Any?>,
    private val expandedState: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        Layout(
            content = {
                itemContent.invoke(index, item)
            },
            measurePolicy = BindingEvent(boxScope, index, entries, expandedState)
        )
    }
}
