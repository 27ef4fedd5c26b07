package app.quaretix

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatCheckBox

/** The view of one [Chip]: a checkable label; a tap hands the new checked state to the chip's action. */
class ChipView(context: Context, val chip: Chip) : AppCompatCheckBox(context) {
    init {
        buttonDrawable = null
        gravity = Gravity.CENTER
        text = chip.displayName
        isChecked = chip.isSelected
        setOnClickListener { chip.checkAction.onCheckedChange(isChecked, this) }
    }

    /** Shows the chip unchecked again, as when another chip takes the selection. */
    fun revert() {
        isChecked = false
    }
}
