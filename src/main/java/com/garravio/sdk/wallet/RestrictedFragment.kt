/*
 * Builds a screen for a restricted state, with a toolbar, a title, a description and a
 * forgotten-passcode entry. It inflates the layout and darkens the status bar. The close icon
 * routes through the activity's back dispatcher. Title, toolbar and entry react to the view
 * model's statusData, and the description reacts to dataStatus.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.invitecode.ui.ScreenUpdateObserver
import app.ui.observer.ChangeObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import com.garravio.sdk.wallet.view.SimpleToolBar

class RestrictedFragment : Fragment() {

    /**
     * The activity is the owner, so this fragment shares one WalletViewModel3 instance with the
     * activity's other fragments and dialogs.
     */
    private val viewModel by viewModels<WalletViewModel3>({
        requireActivity()
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(LayoutResources.fragment_restricted, container, false)

        val toolbar = rootView.findViewById<SimpleToolBar>(ViewIds.restricted_toolbar)
        val title = rootView.findViewById<TextView>(ViewIds.restricted_title)
        val description = rootView.findViewById<TextView>(ViewIds.restricted_description)
        val forgetPasscodeEntry = rootView.findViewById<TextView>(ViewIds.forget_passcode_entry)

        // This changes the whole activity window, so the colour stays after this fragment leaves
        // unless another screen resets it.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorResources.black_800)

        toolbar.setLeftImage(
            DrawableResources.icon_common_close,
            requireContext().getColor(ColorResources.black_100)
        ) {
            // This goes through the dispatcher, not a direct finish, so any registered back
            // callbacks still run first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.dataStatus.observe(
            viewLifecycleOwner,
            ChangeObserver(description, this)
        )

        viewModel.statusData.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(
                title,
                this,
                toolbar,
                forgetPasscodeEntry
            )
        )

        return rootView
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
