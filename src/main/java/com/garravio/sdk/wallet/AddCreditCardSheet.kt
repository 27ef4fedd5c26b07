/*
 * Shows the add-credit-card bottom sheet, whose Compose content draws the card list and theme held
 * by a sheet-scoped WalletViewModel. That view model is built from the access token and user of
 * the activity-scoped WalletActivityViewModel. onCreateView inflates the layout, and onViewCreated
 * fills the Compose view and attaches observers on both view models. All observers use
 * viewLifecycleOwner, so they detach when the sheet's view is destroyed.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.invitecode.ui.ProgressVisibilityObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletActivityViewModel
import app.wallet.ui.WalletObserver3
import app.wallet.ui.WalletSheetContent
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel
import app.wallet.ui.getWalletConfig
import com.garravio.sdk.wallet.GetCardEntryFunction as CardSelectedAction
import app.wallet.ui.DismissDialogAction as ConfirmAction

class AddCreditCardSheet : BottomSheetDialogFragment() {
    val vm: WalletActivityViewModel by activityViewModels()
    /**
     * Created lazily by the factory, which reads vm.accessToken and vm.user when ivm is first
     * touched in onViewCreated, so the activity view model must hold them by then.
     */
    val ivm: WalletViewModel by viewModels {
        PasscodeViewModelFactory(requireContext().getWalletConfig(), vm.accessToken, vm.user)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pb = view.findViewById<ProgressBar>(ViewIds.bottom_sheet_progressbar)
        view.findViewById<ComposeView>(ViewIds.bottom_sheet_compose).setContent {
            // These initial values let the sheet render at once with a default theme and no cards,
            // before either LiveData emits.
            val uiState by ivm.uiState.observeAsState(initial = WalletThemeColor())
            val cards by ivm.items.observeAsState(initial = emptyList())
            // Card taps go to ivm through CardSelectedAction, and confirmation goes to this
            // fragment through ConfirmAction.
            WalletSheetContent(
                wallet = uiState,
                cards = cards,
                onCardSelected = CardSelectedAction(ivm),
                onConfirm = ConfirmAction(this)
            )
        }

        // Changes the host activity's window, and nothing in this class restores it, so the colour
        // stays after the sheet closes.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_100);
        // Each WalletObserver3 gets this fragment and a different index from 0 to 3, so the index
        // separates the four LiveData sources.
        vm.statusData.observe(viewLifecycleOwner, WalletObserver3(this, 0))
        // The same ProgressBar is fed by both uiState and isLoading.
        ivm.uiState.observe(viewLifecycleOwner, ProgressVisibilityObserver(pb, 3));
        vm.dataStatus.observe(viewLifecycleOwner, WalletObserver3(this, 1))
        ivm.message.observe(viewLifecycleOwner, WalletObserver3(this, 2))
        ivm.isLoading.observe(viewLifecycleOwner, ProgressVisibilityObserver(pb, 4))
        ivm.result.observe(viewLifecycleOwner, WalletObserver3(this, 3));
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain the progress bar and compose view looked up in onViewCreated.
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(LayoutResources.bottom_sheet_add_credit_card, container, false)
    }
}
