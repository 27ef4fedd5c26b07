/*
 * Turns a horizontal drag gesture into a step of at most one index. Each drag event records only
 * whether it moved left, and at drag end a leftward last move advances the index while any other
 * steps back, clamped to the list bounds.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CenteredLazyRowDragCoroutine(
        private val index: Int,
        private val items: List<Any>,
        private val onIndexChange: (Int) -> Unit,
        private val dragState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectHorizontalDragGestures(
                onDragEnd = {
                    if (dragState.value) {
                        if (index < items.lastIndex) {
                            onIndexChange(index + 1)
                        }
                    } else {
                        if (index > 0) {
                            onIndexChange(index - 1)
                        }
                    }
                },
                onHorizontalDrag = { change, dragAmount ->
                    change.consume()
                    dragState.value = dragAmount < 0
                }
        )
    }
}
