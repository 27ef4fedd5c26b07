/*
 * Runs the card manager's list screen. It builds a RecyclerView around a MemberCardCallbacks
 * adapter and wires the adapter's callbacks to unbind confirmation, point transfer and the host's
 * wallet. It then turns each view-model event into a popup whose action gets the fragment and the
 * popup. The view model is scoped to the activity, so the bind screen and the point-transfer sheet
 * in that activity share this card list and these events.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.membercard.ui.ErrorPopupDismissAction
import app.membercard.ui.MemberCardItem
import app.membercard.ui.MemberCardObserver
import app.membercard.ui.BindCardRequest
import app.membercard.ui.MemberCardManagerRepo
import app.membercard.ui.MemberCardManagerViewModel
import app.membercard.ui.MemberCardViewModelFactory
import app.membercard.ui.OperationSuccessLambda
import app.membercard.ui.RefreshAfterSuccessAction
import app.membercard.ui.UnbindCardAction
import app.membercard.ui.UnbindCardAction2
import app.membercard.ui.UnbindCardLambda
import app.membercard.ui.UnbindSuccessAction
import app.startup.R
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import session.LoginSession
import unnamed.MultiClickListener

/**
 * The member's cards with their points and stored value. A card's delete asks first (moving its
 * points to the default card when it has some), then the view model unbinds it; each finished
 * operation shows its popup, whose confirm reloads the list.
 */
class MemberCardManagerFragment : Fragment() {
    /**
     * ViewModelProvider returns the same instance to every fragment that asks with this activity
     * and class. The factory and its repo are used only the first time the instance is built.
     */
    val viewModel: MemberCardManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), MemberCardViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext()))))
            .get(MemberCardManagerViewModel::class.java)
    }

    /**
     * Held by the fragment rather than its view, so a view rebuilt from the back stack gets the
     * same adapter again.
     */
    val adapter = MemberCardCallbacks()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // The id lets the platform save and restore the list's scroll position when the view
            // is recreated; a view without an id keeps no such state.
            id = R.id.member_card_list
            layoutManager = LinearLayoutManager(inflater.context)
            // Qualified because, inside apply, the bare name would mean the RecyclerView's own
            // adapter property.
            adapter = this@MemberCardManagerFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A card tap never unbinds straight away; confirmUnbind asks first.
        adapter.onCardClick = ::confirmUnbind
        // The footer binds another card, where the shop's card rules allow it (MultiClickListener kind 24).
        adapter.onBindClick = MultiClickListener(this)
        // Moves this card's points to the default card; when the view model has no default card,
        // the tap does nothing.
        adapter.onItemClick = { card ->
            viewModel.getDefaultCard()?.let { viewModel.transferPoint(card.membershipCardCode, it.membershipCardCode) }
        }
        // Setting items calls notifyDataSetChanged, so each list the view model posts replaces
        // every row at once.
        viewModel.cardList.observe(viewLifecycleOwner) { adapter.items = it }
        (activity as? MemberCardManagerActivity)?.let { host ->
            viewModel.loadingEvent.observe(viewLifecycleOwner, MemberCardObserver(host, 0))
            // A card's stored value opens in the wallet.
            adapter.onItemSecondaryClick = { card -> MemberCardObserver(host, 1).onChanged(BindCardRequest(card.membershipCardCode)) }
        }
        // An error with a null message shows the generic system-busy text instead.
        viewModel.errorEvent.observe(viewLifecycleOwner) { result ->
            val popup = NormalCustomPopup.create(message = result.message ?: getString(R.string.alert_system_busy))
            popup.onPositiveClick = ErrorPopupDismissAction(result, popup, this)
            popup.show(parentFragmentManager, "NormalCustomDialog")
        }
        viewModel.unbindConfirmEvent.observe(viewLifecycleOwner) { event ->
            val popup = MemberCardOperationSuccessPopup.create(getString(R.string.member_card_manager_unbind_success))
            // The default card is read when the event arrives, not when the member taps confirm.
            popup.onConfirmClick = UnbindSuccessAction(this, event.unboundCard, viewModel.getDefaultCard(), popup)
            popup.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
        }
        viewModel.cardRefreshEvent.observe(viewLifecycleOwner) {
            val popup = MemberCardOperationSuccessPopup.create(getString(R.string.member_card_manager_transfer_point_popup_message))
            // The transfer-done popup shares its confirm action type with no other event; unbind
            // events use UnbindSuccessAction or OperationSuccessLambda.
            popup.onConfirmClick = RefreshAfterSuccessAction(this, popup)
            popup.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
        }
        viewModel.unbindSuccessEvent.observe(viewLifecycleOwner) {
            val popup = MemberCardOperationSuccessPopup.create(getString(R.string.member_card_manager_unbind_success))
            popup.onConfirmClick = OperationSuccessLambda(this, popup)
            popup.show(parentFragmentManager, "MemberCardOperationSuccessPopup")
        }
        // Loads only on a first start; after recreation the activity-scoped view model still holds
        // cardList, and LiveData hands it to the new observer.
        if (savedInstanceState == null) viewModel.refreshCardList()
    }

    /** A card with points to move gets the unbind-and-transfer choice; any other card a plain confirm. */
    private fun confirmUnbind(card: MemberCardItem) {
        // Example: a card with canTransferPoints true gets the two-button popup, where each button
        // hands the card and the popup to its own action. Any other card gets the plain confirm,
        // whose negative button only dismisses.
        if (card.canTransferPoints) {
            val popup = UnbindAndTransferPointMemberCardPopup()
            popup.onUnbindClick = UnbindCardAction2(this, card, popup)
            popup.onTransferAndUnbindClick = UnbindCardLambda(this, card, popup)
            popup.show(parentFragmentManager, "UnbindAndTransferPointMemberCardPopup")
        } else {
            val popup = NormalCustomPopup.create(message = getString(R.string.member_card_manager_unbind_confirm))
            popup.onPositiveClick = UnbindCardAction(this, card, popup)
            popup.onNegativeClick = popup::dismiss
            popup.show(parentFragmentManager, "NormalCustomDialog")
        }
    }
}
