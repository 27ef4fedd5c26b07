/*
 * Sheet state check that accepts every target value except HalfExpanded, so a sheet using it can
 * move only between hidden and fully expanded.
 */
package coupon.filter.compose

import androidx.compose.material.ModalBottomSheetValue

internal class NotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(newValue: ModalBottomSheetValue): Boolean {
        return newValue != ModalBottomSheetValue.HalfExpanded
    }

    companion object {
        val instance: (ModalBottomSheetValue) -> Boolean = NotHalfExpandedPredicate()
    }
}
