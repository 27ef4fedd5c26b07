/*
 * Draws a horizontal lazy row whose built-in scrolling is turned off. Movement comes from two
 * places: a pointer-input handler built from the list, the starting index and the drag callback,
 * and a launched effect that scrolls the shared list state. The remembered focusedIndex and
 * isDragging values are handed to the content builder and to the drag handler. A change to
 * focusedIndex restarts the scroll effect.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun <T : Any> CenteredLazyRow(
    list: List<T>,
    listState: LazyListState = rememberLazyListState(),
    initialSelectedIndex: Int = 0,
    onDragSwitch: (Int) -> Unit,
    content: @Composable (index: Int, item: T) -> Unit,
) {
    // Starts at 0 whatever initialSelectedIndex is. Without keys, remember keeps this value when
    // the list changes.
    val focusedIndex = remember { mutableStateOf(0) }
    val isDragging = remember { mutableStateOf(false) }

    BoxWithConstraints {
        LazyRow(
            modifier =
                Modifier.pointerInput(initialSelectedIndex, list, onDragSwitch) {
                    CenteredLazyRowDragCoroutine(
                        index = initialSelectedIndex,
                        items = list,
                        onIndexChange = onDragSwitch,
                        dragState = isDragging,
                    )(this)
                },
            // Disable user scroll interaction.
            userScrollEnabled = false,
            content =
                LazyRowContentBuilder(
                    items = list,
                    content = content,
                    boxScope = this,
                    focusedIndex = focusedIndex,
                ),
            contentPadding = PaddingValues(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            state = listState,
        )

        // A change to either key cancels the running scroll coroutine and starts a new one with
        // the current values.
        LaunchedEffect(initialSelectedIndex, focusedIndex.value) {
            centeredLazyRowScrollCoroutine(listState, initialSelectedIndex, focusedIndex)
        }
    }
}
