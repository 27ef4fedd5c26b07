/*
 * Sets up the wallet welcome screen: inflates the layout, colours the status bar and toolbar,
 * wires the close icon to back navigation, and hands the toolbar, title and next-step text to
 * ScreenUpdateObserver, which reacts to statusData from the activity-scoped WalletViewModel3.
 * viewModelLazy is public while viewModel delegates to it, so both resolve the same instance.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.invitecode.ui.ScreenUpdateObserver
import walletcore.R
import app.wallet.ui.WalletViewModel3

class WelcomeFragment : Fragment() {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    val viewModelLazy = activityViewModels<WalletViewModel3>()
    private val viewModel: WalletViewModel3 by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.toolbar)
        val title = view.findViewById<TextView>(R.id.wallet_title)
        val action = view.findViewById<TextView>(R.id.next_step)

        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.black_100
        )

        toolbar.setTitleColor(requireContext().getColor(R.color.black_900))

        toolbar.setLeftImage(R.drawable.icon_common_close, requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // observer never touches views from an earlier inflation.
        viewModel.statusData.observe(viewLifecycleOwner, ScreenUpdateObserver(toolbar, this, title, action))

        return view
    }
}
