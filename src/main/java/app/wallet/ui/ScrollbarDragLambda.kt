/*
 * Drag handler that consumes each change and scrolls by the vertical drag times scale, in a
 * launched coroutine because scrollTo suspends.
 */
package app.wallet.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollbarDragLambda(
    private val scrollState: ScrollState,
    private val scale: Float,
    private val coroutineScope: CoroutineScope,
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        change.consume()
        // For example, value 100, a drag of 12 px and scale 2.5 give 130.0, which toInt truncates
        // to 130.
        val newValue = scrollState.value + (offset.y * scale)
        coroutineScope.launch { scrollState.scrollTo(newValue.toInt()) }
    }
}
