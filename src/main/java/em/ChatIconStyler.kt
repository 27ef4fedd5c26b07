package em

import android.content.res.ColorStateList
import android.widget.ImageView

/** Tints an icon button's image: [color] normally, [pressedColor] while it is pressed. */
object ChatIconStyler {
    @JvmStatic
    fun style(view: ImageView, color: Int, pressedColor: Int) {
        view.imageTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(pressedColor, color),
        )
    }
}
