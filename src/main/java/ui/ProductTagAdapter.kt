package ui

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import filtermodel.FilterItem

/**
 * Shows a filter group's tags as chips in [chipGroup], checked as each tag is selected; a tap
 * hands the tag to [tagClickListener].
 */
class ProductTagAdapter(private val chipGroup: ChipGroup) {
    var tagClickListener: ((FilterItem.Tag) -> Unit)? = null

    fun submitList(tags: List<FilterItem.Tag>) {
        chipGroup.removeAllViews()
        for (tag in tags) {
            val chip = Chip(chipGroup.context)
            chip.text = tag.label
            chip.isCheckable = true
            chip.isChecked = tag.selected
            chip.setOnClickListener { tagClickListener?.invoke(tag) }
            chipGroup.addView(chip)
        }
    }
}
