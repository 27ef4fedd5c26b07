/*
 * Turns onItemSecondaryClick into a plain item lambda, and does nothing when that callback is
 * null.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks

class ItemSecondaryClickBridge (
    private val callbacks: MemberCardCallbacks,
) : (MemberCardItem) -> Unit {
    override fun invoke(item: MemberCardItem) {
        callbacks.onItemSecondaryClick?.invoke(item)
    }
}
