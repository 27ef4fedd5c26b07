/*
 * Lays out in code one horizontally scrolling line: the chip group, then a text button. Chips are
 * replaced through showChips. A tap on the button calls whatever listener is set at that moment.
 */
package app.quaretix

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/** The expanded sub-category panel: every chip, and a button that collapses the panel again. */
class CollapseChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    val chipGroup = LinearLayout(context)
    var onCollapseClick: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(LinearLayout(context).apply {
            addView(chipGroup)
            addView(TextView(context).apply {
                text = "\u25B2"
                // The listener is read at tap time, so one set after construction still works;
                // with none set the tap does nothing.
                setOnClickListener { onCollapseClick?.invoke() }
            })
        })
    }

    fun setOnCollapseListener(listener: () -> Unit) {
        onCollapseClick = listener
    }

    fun setOrUpdateChipList(chips: List<Chip>) = chipGroup.showChips(chips)
}
