/*
 * Shows an activation-success page. Its toolbar close button finishes the activity with a Cancel
 * result, and three click targets share ClickActionListener with indexes 0 to 2. A statusData
 * observer receives the toolbar, icon and text views to update them. After the view is created, a
 * back press, a card-added event or a stored-value request each replace the content with
 * ManageFragment. Depending on the wallet's landing page, a description dialog may also offer to
 * continue to a passcode or a cards flow.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ActivateSuccessObserver
import app.wallet.ui.ClickActionListener
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.OpenCardsAction
import app.wallet.ui.OpenPasscodeAction
import app.wallet.ui.ShowDescriptionDialog
import app.wallet.ui.StringIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.commitFragment
import app.wallet.ui.finishWithResult
import app.wallet.ui.listenForCardAdded
import app.wallet.ui.listenForStoredValueRequest

class BaseWalletFragment : Fragment() {

    val sessionViewModel: WalletViewModel3 by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.fragment_activate_success, container, false)
        val progressBarIndeterminate = view.findViewById<View>(ViewIds.activate_success_page)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.activate_success_toolbar)
        val checkIcon = view.findViewById<ImageView>(ViewIds.check_icon)
        val headerContent = view.findViewById<TextView>(ViewIds.activate_success_title)
        val descriptionContent = view.findViewById<TextView>(ViewIds.activate_success_description)
        val cardRoot = view.findViewById<View>(ViewIds.credit_card_entry)
        val cardContent1 = view.findViewById<View>(ViewIds.stored_value_entry)
        val exitButton = view.findViewById<TextView>(ViewIds.activate_success_exit)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_800)
        toolbar.setLeftImage(
            icon = DrawableResources.icon_common_close,
            tintColor = requireContext().getColor(ColorResources.black_100)
        ) {
            // Close ends the whole activity with ResultCode.Cancel instead of popping the fragment
            // stack.
            requireActivity().finishWithResult(resultCode = ResultCode.Cancel)
        }

        // The exit button, credit card entry and stored value entry get this fragment with indexes
        // 0, 1 and 2 respectively.
        exitButton.setOnClickListener(ClickActionListener(this, 0))

        cardRoot.setOnClickListener(ClickActionListener(this, 1))

        cardContent1.setOnClickListener(ClickActionListener(this, 2))

        // The observer is bound to viewLifecycleOwner, so it never touches views from a destroyed
        // layout.
        sessionViewModel.statusData.observe(
            viewLifecycleOwner,
            ActivateSuccessObserver(
                this,
                progressBarIndeterminate,
                toolbar,
                checkIcon,
                headerContent,
                descriptionContent
            )
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This callback overrides the default back behaviour while the view is alive, sending the
        // user to ManageFragment instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                navigateToHome()
            }
        )
        listenForCardAdded {
            navigateToHome()
        }
        listenForStoredValueRequest {
            navigateToHome()
        }

        // PayOffline opens the dialog with OpenPasscodeAction, and ConfirmToPay opens it with
        // OpenCardsAction; any other page shows no dialog. This runs on every onViewCreated, so a
        // recreated view shows the dialog again.
        val landingPage = sessionViewModel.walletInfo.page
        val descriptionDialogInvoker = ShowDescriptionDialog(this)
        when (landingPage) {
            WalletLandingPage.PayOffline -> descriptionDialogInvoker(
                getString(StringIds.activate_success_continue_pay),
                OpenPasscodeAction(this)
            )
            WalletLandingPage.ConfirmToPay -> descriptionDialogInvoker(
                getString(StringIds.activate_success_continue_pay),
                OpenCardsAction(this)
            )
            else -> Unit
        }
    }

    /**
     * Replace swaps ManageFragment into this fragment's place rather than stacking it on top.
     */
    fun navigateToHome() {
        requireActivity().commitFragment(ManageFragment(), stackOperation = StackOperation.Replace)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
