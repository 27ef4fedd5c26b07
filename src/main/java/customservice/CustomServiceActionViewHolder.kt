/*
 * Holder for an action row whose whole view, when tapped, goes through NavigationClickListener
 * with argument 1.
 */
package customservice

import android.view.View
import app.invitecode.ui.NavigationClickListener

class CustomServiceActionViewHolder(view: View) : BaseCustomServiceViewHolder(view) {
    init {
        view.setOnClickListener(NavigationClickListener(view, 1))
    }
}
