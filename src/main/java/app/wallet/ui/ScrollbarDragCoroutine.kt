/*
 * Pointer-input body for a draggable scrollbar. When enabled, it suspends in drag detection and
 * hands each drag delta to ScrollbarDragLambda. When disabled, it returns at once, so no drags are
 * handled.
 */
package app.wallet.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

suspend fun PointerInputScope.ScrollbarDragCoroutine(enabled: Boolean,
                                                     scrollState: ScrollState,
                                                     scale: Float,
                                                     coroutineScope: CoroutineScope) = if (enabled) {
    detectDragGestures(onDrag = ScrollbarDragLambda(scrollState, scale, coroutineScope))
} else {
    Unit
}
