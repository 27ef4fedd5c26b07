package app.skuoption

import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Shows [items] as chips in [chipGroup], one chip an item, checked when the item is selected. A
 * tap on a chip hands its item to [onChipClick]. Set [items] first, then report the changes.
 */
class PromotionTabAdapter(private val chipGroup: ChipGroup) : ListUpdateCallback {
    var items: List<PromotionTabItem> = emptyList()

    var onChipClick: ((PromotionTabItem) -> Unit)? = null

    override fun onInserted(position: Int, count: Int) = render()

    override fun onRemoved(position: Int, count: Int) = render()

    override fun onMoved(fromPosition: Int, toPosition: Int) = render()

    override fun onChanged(position: Int, count: Int, payload: Any?) = render()

    private fun render() {
        chipGroup.removeAllViews()
        for (item in items) {
            chipGroup.addView(Chip(chipGroup.context).apply {
                text = item.label
                isCheckable = true
                isChecked = item.selected
                setOnClickListener { onChipClick?.invoke(item) }
            })
        }
    }
}
