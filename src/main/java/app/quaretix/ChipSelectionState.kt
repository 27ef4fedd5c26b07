package app.quaretix

import android.view.ViewGroup
import androidx.lifecycle.Observer

/**
 * Which sub-category chip is checked. It follows the chip group on screen: [attach] checks the
 * selected chip in the group just shown. A new chip list selects its first selected category.
 */
class ChipSelectionState : Observer<List<SubCategoryWrapper>> {
    private var chipGroup: ViewGroup? = null
    private var selected = -1

    /** The initial flag handed in by the controller. */
    var expanded = false

    /** The checked chip's view in the group on screen. */
    val checkedChip: ChipView?
        get() = chipGroup?.getChildAt(selected) as? ChipView

    fun selectedPosition(): Int = selected

    fun attach(group: ViewGroup) {
        chipGroup = group
        for (i in 0 until group.childCount) {
            (group.getChildAt(i) as? ChipView)?.isChecked = i == selected
        }
    }

    fun setChipValues(group: ViewGroup) = attach(group)

    fun check(chip: ChipView) {
        selected = chipGroup?.indexOfChild(chip) ?: -1
    }

    fun clearCheck() {
        selected = -1
    }

    override fun onChanged(value: List<SubCategoryWrapper>) {
        selected = value.indexOfFirst { it.isSelected }
    }
}
