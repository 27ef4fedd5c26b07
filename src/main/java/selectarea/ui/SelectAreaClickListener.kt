/*
 * On click, switches the fragment's mode: a mode of 0 selects City, and any other value, negatives
 * included, selects Area.
 */
package selectarea.ui

import android.view.View
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaState.SelectAreaMode

class SelectAreaClickListener(
    private val fragment: SelectAreaFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.selectMode(SelectAreaMode.City)
            }
            else -> {
                fragment.selectMode(SelectAreaMode.Area)
            }
        }
    }
}
