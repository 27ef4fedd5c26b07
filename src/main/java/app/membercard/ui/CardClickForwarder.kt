/*
 * Passes each clicked card item to the owner's onCardClick, if one is set.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks

class CardClickForwarder(val owner: MemberCardCallbacks) : (MemberCardItem) -> Unit {
    override fun invoke(item: MemberCardItem) {
        this.owner.onCardClick?.invoke(item)
    }
}
