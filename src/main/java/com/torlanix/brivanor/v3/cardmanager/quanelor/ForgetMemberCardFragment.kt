/*
 * First step of the forgotten-card flow. Its submit button goes to a shared click listener. It
 * watches the flow's activity-scoped view model: a sent code routes to the verify-code page, and
 * an error shows a toast.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.membercard.ui.MemberCardManagerRepo
import app.navigation.routes.ContainerIdRouteConfigurer
import app.startup.R
import com.torlanix.nineyirouter.NyRouter
import quanelor.QuaneLorViewModelFactory
import session.LoginSession
import unnamed.MultiClickListener

/**
 * The forgotten-card screen (route ...args.ForgetMemberCardFragment): its button asks for an SMS
 * verify code, and a sent code opens the verify-code page in the content frame.
 */
class ForgetMemberCardFragment : Fragment() {

    /** The flow's view model, shared with the verify-code and bind pages of the same activity. */
    fun viewModel(): QuaneLorViewModel =
        ViewModelProvider(requireActivity(), QuaneLorViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext()))))
            .get(QuaneLorViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_forget_member_card, container, false)
        root.findViewById<View>(R.id.forget_member_card_submit).setOnClickListener(MultiClickListener(this))
        return root
    }

    /**
     * LiveData hands a new observer the value it already holds. The flag drops that one delivery,
     * so coming back here after an earlier send doesn't navigate again. Only the next send does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var skipStale = viewModel().verifyCodeSent.value != null
        viewModel().verifyCodeSent.observe(viewLifecycleOwner) {
            if (skipStale) {
                skipStale = false
                return@observe
            }
            // The verify-code page is opened in the activity's content_frame.
            NyRouter.build("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
                .withInfo(ContainerIdRouteConfigurer(R.id.content_frame))
                .navigate(context, null)
        }
        // Same rule for errors: an error already held when the view is made shows no toast; only a
        // new one does.
        var skipStaleError = viewModel().showErrorMessage.value != null
        viewModel().showErrorMessage.observe(viewLifecycleOwner) {
            if (skipStaleError) {
                skipStaleError = false
                return@observe
            }
            Toast.makeText(requireContext(), R.string.forget_member_card_error, Toast.LENGTH_SHORT).show()
        }
    }
}
