package app.quaretix

import android.widget.LinearLayout

/** Fills this chip group with one [ChipView] per chip, replacing the chips it held. */
internal fun LinearLayout.showChips(chips: List<Chip>) {
    removeAllViews()
    chips.forEach { addView(ChipView(context, it)) }
}
