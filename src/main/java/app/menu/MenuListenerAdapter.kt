/*
 * Gives empty reload, share and close callbacks so subclasses override only the events they need.
 */
package app.menu

import close.CloseListener
import reload.ReloadListener
import share.ShareListener

abstract class MenuListenerAdapter : ReloadListener, ShareListener, CloseListener {
    override fun onReload() {}
    override fun onShare() {}
    override fun onClose() {}
}
