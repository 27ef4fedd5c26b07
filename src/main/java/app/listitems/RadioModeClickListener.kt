/*
 * Switches a radio banner's checked mode when its view is clicked, choosing the mode from the
 * number it was built with.
 */
package app.listitems

import android.view.View
import app.banner.CheckedMode
import com.torlanix.category.newcategory.RadioBannerV2

class RadioModeClickListener(val radioBanner: RadioBannerV2, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Mode 0 selects BIG and 1 selects SMALL; any other value, negatives included, selects
        // LIST.
        when (mode) {
            0 -> radioBanner.setCheckedMode(CheckedMode.BIG)
            1 -> radioBanner.setCheckedMode(CheckedMode.SMALL)
            else -> radioBanner.setCheckedMode(CheckedMode.LIST)
        }
    }
}
