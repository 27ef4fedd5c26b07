/*
 * Turns MemberCardCallbacks.onItemClick into a plain item lambda, and does nothing when that
 * callback is null.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks

class ItemClickBridge(
    private val callbacks: MemberCardCallbacks,
) : (MemberCardItem) -> Unit {
    override fun invoke(item: MemberCardItem) {
        callbacks.onItemClick?.invoke(item)
    }
}
