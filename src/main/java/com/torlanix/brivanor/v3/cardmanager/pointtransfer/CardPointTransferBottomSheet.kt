/*
 * Offers the member's other cards as point-transfer targets in a bottom sheet. The confirm and
 * close buttons go to shared click listeners. Targets come from the activity-scoped card manager
 * view model's card list. That list is read once when the view is made, not observed.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.membercard.ui.MemberCardManagerRepo
import app.membercard.ui.MemberCardManagerViewModel
import app.membercard.ui.MemberCardViewModelFactory
import app.startup.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pointtransfer.PointTransferAdapter
import pointtransfer.PointTransferItem
import session.LoginSession
import ui.listener.ClickHandler
import unnamed.MultiClickListener

/**
 * Moves the points of one card ("arg_card_code", "arg_transfer_point") to another of the member's
 * cards: the member picks the card, confirms in a popup, and the card manager moves the points.
 */
class CardPointTransferBottomSheet : BottomSheetDialogFragment() {
    val cardManagerViewModel: MemberCardManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), MemberCardViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext()))))
            .get(MemberCardManagerViewModel::class.java)
    }

    /**
     * When the arguments or the key are missing, this is an empty code; then only cards whose own
     * code is empty are left out.
     */
    val sourceCardCode: String get() = arguments?.getString("arg_card_code").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_point_transfer, container, false)
        // The source card is filtered out so it is never offered as its own target; a list not yet
        // loaded (null) gives an empty sheet.
        val cards = cardManagerViewModel.cardList.value.orEmpty()
            .filter { it.membershipCardCode != sourceCardCode }
            .map { PointTransferItem(it.title, it.membershipCardCode) }
        val adapter = PointTransferAdapter(cards)
        val list: RecyclerView = root.findViewById(R.id.point_transfer_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The confirm listener receives both the sheet and the adapter that holds the offered
        // cards.
        root.findViewById<View>(R.id.point_transfer_confirm).setOnClickListener(ClickHandler(this, adapter))
        root.findViewById<View>(R.id.point_transfer_close).setOnClickListener(MultiClickListener(this))
        return root
    }
}
