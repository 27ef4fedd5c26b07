/*
 * Routes a click by index: 0 runs the owner's retry callback and any other value runs its close
 * callback. Unset callbacks do nothing.
 */
package app.welcome

import android.view.View
import com.torlanix.main.WelcomeOfflineView

class WelcomeOfflineClickListener(
    private val owner: WelcomeOfflineView,
    private val index: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (index){
            0 -> owner.onRetryClick?.invoke()
            else -> owner.onCloseClick?.invoke()
        }
    }
}
