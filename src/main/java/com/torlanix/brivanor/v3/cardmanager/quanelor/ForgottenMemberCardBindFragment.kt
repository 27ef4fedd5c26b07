/*
 * Shows the forgotten cards found by the verify-code step and lets the member bind them. The list
 * is fed by the flow's activity-scoped view model. The bind button's handler gets the adapter and
 * this fragment. Results from forgottenMemberCardsResult replace the rows, and bindState is only
 * watched for errors.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.membercard.ui.MemberCardManagerRepo
import app.membercard.ui.MemberCardManagerViewModel
import app.membercard.ui.MemberCardViewModelFactory
import app.startup.R
import quanelor.ForgottenCardAdapter
import quanelor.QuaneLorViewModelFactory
import session.LoginSession
import ui.listener.ClickHandler

/**
 * Binds the member's forgotten cards (route ...args.ForgottenMemberCardBindFragment): lists the
 * cards the verify-code step found, and its button binds the selected ones under the shop's card
 * code rule; a refused bind shows the error.
 */
class ForgottenMemberCardBindFragment : Fragment() {
    /**
     * The same instance the forgot and verify-code pages use, so results posted there arrive here.
     */
    val viewModel: QuaneLorViewModel by lazy {
        ViewModelProvider(requireActivity(), QuaneLorViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext()))))
            .get(QuaneLorViewModel::class.java)
    }

    val cardManagerViewModel: MemberCardManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), MemberCardViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext()))))
            .get(MemberCardManagerViewModel::class.java)
    }

    /**
     * One adapter per fragment instance, reattached to each new list view in onCreateView.
     */
    private val adapter = ForgottenCardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_forgotten_member_card_bind, container, false)
        val list: RecyclerView = root.findViewById(R.id.forgotten_card_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        root.findViewById<View>(R.id.forgotten_card_bind_button).setOnClickListener(ClickHandler(adapter, this))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null list in the result clears the rows; the full redraw is needed because items is
        // set directly.
        viewModel.forgottenMemberCardsResult.observe(viewLifecycleOwner) { result ->
            adapter.items = result.list.orEmpty()
            adapter.notifyDataSetChanged()
        }
        // Only an error state is shown; any other bindState leaves the screen as it is.
        viewModel.bindState.observe(viewLifecycleOwner) { state ->
            if (state.isError) Toast.makeText(requireContext(), R.string.forgotten_card_bind_error, Toast.LENGTH_SHORT).show()
        }
    }
}
