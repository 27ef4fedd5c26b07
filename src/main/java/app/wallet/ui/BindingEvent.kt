package app.wallet.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Measures one card of the centred row; the first card stores in [offset] how far in from the row's start a
 * card must sit to be centred, which the row's scroll effect uses (cards of other widths, such as the selected
 * one, writing theirs too would change it on every layout pass, and the row would recompose for good).
 */
class BindingEvent(
    private val boxScope: BoxWithConstraintsScope,
    private val index: Int,
    private val entries: List<Any?>,
    private val offset: MutableState<Int>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: 0
        val height = placeables.maxOfOrNull { it.height } ?: 0
        if (index == 0) offset.value = ((boxScope.constraints.maxWidth - width) / 2).coerceAtLeast(0)
        return layout(width, height) { placeables.forEach { it.place(0, 0) } }
    }
}
