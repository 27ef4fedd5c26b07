/*
 * Adapts a ContextActionSource's action into an AdsAction.
 */
package app.contextaction

import android.content.Context
import app.ads.AdsAction

class ContextActionItem(private val wrapper: ContextActionSource) : AdsAction {
    override fun execute(context: Context?) {
        // A null context skips the action.
        context?.let { wrapper.action.invoke(it) }
    }

    override fun isEnabled() = false
}
