/*
 * Copies a price box's focus state into holder.focused, which ScrollChangeListener reads to let
 * one scroll pass without hiding the keyboard.
 */
package product.filter.view

import android.view.View

// type 0：下限輸入匡，1：上限輸入匡
internal class FocusChangeListener(
    private val holder: PriceRangeViewHolder, private val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> holder.focused = hasFocus
            else -> holder.focused = hasFocus
        }
    }

}
