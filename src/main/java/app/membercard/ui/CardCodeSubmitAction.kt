/*
 * Takes an entered card code and posts it as a CardCodeEvent to the manager view model's
 * selected-card event.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class CardCodeSubmitAction(private val fragment: MemberCardManagerFragment) :
    Function1<String, Unit> {
    override fun invoke(cardCode: String) {
        fragment.viewModel
            .selectedCardEvent
            .postValue(CardCodeEvent(cardCode))
    }
}
