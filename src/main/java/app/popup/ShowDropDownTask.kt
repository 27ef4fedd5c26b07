/*
 * Runnable that shows the owner's popup below anchorView, shifted by the given offsets and aligned
 * bottom and horizontally centred.
 */
package app.popup

import android.view.Gravity
import android.view.View

class ShowDropDownTask(
    private val owner: BubblePopup,
    private val anchorView: View,
    private val xOffset: Int,
    private val yOffset: Int
) : Runnable {
    override fun run() {
        owner.popupWindow.showAsDropDown(
            anchorView, xOffset, yOffset, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
    }
}
