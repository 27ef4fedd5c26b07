package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.membercard.ui.BindCardObserver
import app.membercard.ui.BindCardSuccessEvent
import app.membercard.ui.CardCodeTextWatcher
import app.membercard.ui.MemberCardManagerRepo
import app.membercard.ui.MemberCardManagerViewModel
import app.membercard.ui.MemberCardViewModelFactory
import app.startup.R
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import session.LoginSession
import ui.listener.ClickHandler
import unnamed.MultiClickListener

/**
 * Binds a card by its code (route ...args.MemberBindCardFragment, over the card list in
 * content_frame), with the card manager's view model: the code field shows the shop's hint, its
 * error mark clears once the code has the shop's length, and a refused or failed bind shows its popup.
 */
class MemberBindCardFragment : Fragment() {
    class Binding(val root: View) {
        val codeInputField: EditText = root.findViewById(R.id.code_input_field)
        val errorView: TextView = root.findViewById(R.id.error_view)
    }

    lateinit var binding: Binding

    val viewModel: MemberCardManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), MemberCardViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext()))))
            .get(MemberCardManagerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_member_bind_card, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.buildCustomColumnState(MembershipCardOperationType.Binding)?.let { state ->
            binding.codeInputField.hint = state.operationHint
            binding.codeInputField.addTextChangedListener(CardCodeTextWatcher(state, this))
            // Bind checks the code's length against the shop's rule, then binds (ClickHandler kind 19).
            view.findViewById<View>(R.id.member_bind_card_submit).setOnClickListener(ClickHandler(this, state))
        }
        // The forgotten card: found by a verify code sent to the member's phone (MultiClickListener kind 22).
        view.findViewById<View>(R.id.member_bind_card_forgot).setOnClickListener(MultiClickListener(this))
        viewModel.confirmEvent.observe(viewLifecycleOwner, BindCardObserver(this, 1))
        viewModel.errorEvent.observe(viewLifecycleOwner, BindCardObserver(this, 2))
        // A bound card: its toast, then back to the card list, which loads again with it (an
        // earlier bind's event, still held, is passed over).
        var earlier = viewModel.toastEvent.value != null
        viewModel.toastEvent.observe(viewLifecycleOwner) {
            if (earlier) { earlier = false; return@observe }
            Toast.makeText(requireContext(), R.string.member_card_manager_bind_success, Toast.LENGTH_SHORT).show()
            BindCardObserver(this, 0).onChanged(BindCardSuccessEvent)
        }
        initialState(true)
    }

    /** The field as first shown: the error mark only for a code that was entered wrong ([isBlank] false). */
    fun initialState(isBlank: Boolean) {
        binding.errorView.visibility = if (isBlank) View.GONE else View.VISIBLE
        binding.codeInputField.background = ContextCompat.getDrawable(
            requireContext(),
            if (isBlank) R.drawable.bg_member_card_code_field else R.drawable.bg_verify_code_field_warning
        )
    }
}
