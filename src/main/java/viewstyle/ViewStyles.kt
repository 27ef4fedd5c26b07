package viewstyle

import android.content.res.ColorStateList
import android.widget.TextView

/** Text colours of views by state. */
object ViewStyles {
    /** [checked] while the view is checked, [unchecked] otherwise. */
    @JvmStatic
    fun setCheckedTextColors(view: TextView, checked: Int, unchecked: Int) {
        view.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(checked, unchecked),
            )
        )
    }

    /** A link's text colour: [normal], and [pressed] while it is pressed. */
    @JvmStatic
    fun applyLinkColors(view: TextView, normal: Int, pressed: Int) {
        view.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(pressed, normal),
            )
        )
    }
}
