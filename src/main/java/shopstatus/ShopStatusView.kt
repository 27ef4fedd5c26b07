package shopstatus

import android.content.Context
import android.widget.TextView
import mainpage.MainPageHost

/**
 * The shop's status bar at the foot of the main page (shown when the shop has the ShopStatusView
 * feature): the page it was opened from; once it is laid out the home tab reports it done.
 */
class ShopStatusView(context: Context, val viewFrom: String) : TextView(context) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? MainPageHost)?.apply {
            showHomeTab()
            showNextDialog()
        }
    }
}
