package app.quaretix

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The collapsed sub-category row: the chips in one scrolling line and a button at its end that
 * opens the expanded panel.
 */
class ExpandableChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val chipGroup = LinearLayout(context)
    private val expandButton = TextView(context).apply { text = "\u25BC" }

    init {
        orientation = HORIZONTAL
        addView(
            HorizontalScrollView(context).apply { addView(chipGroup) },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
        )
        addView(expandButton)
    }

    /** Opens the expanded panel, as a tap on the expand button does. */
    fun expand() {
        expandButton.performClick()
    }

    fun setOnExpandListener(listener: () -> Unit) {
        expandButton.setOnClickListener { listener() }
    }

    fun setOrUpdateChipList(chips: List<Chip>) = chipGroup.showChips(chips)
}
