/*
 * Records one payment slot's measured pixel width, converted to Dp, at that slot's position in a
 * shared list of widths.
 */
package app.wallet.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.garravio.sdk.wallet.PaymentChannel

private class WalletSlotDpUpdater(
    private val slotWidths: MutableState<List<Dp>>,
    private val slot: PaymentChannel,
    private val density: Density
) : (Int) -> Unit {
    override fun invoke(width: Int) {
        val list = slotWidths.value.toMutableList()
        // The list must already have an entry at each ordinal; ordinal 2 in a two-element list
        // throws IndexOutOfBoundsException.
        list[slot.ordinal] = with(density) { width.toDp() }
        // Assigning a new list, rather than mutating the old one, lets Compose register the state
        // change.
        slotWidths.value = list
    }
}
