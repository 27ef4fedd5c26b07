/*
 * Hosts the wallet management screen: it inflates fragment_manage, styles its toolbar and fills
 * its ComposeView with WalletContent, which is driven by walletViewModel's LiveData.
 * manageViewModel is shared at activity scope. walletViewModel is built per fragment by
 * PasscodeViewModelFactory from the wallet config and manageViewModel's accessToken and user, so
 * reading walletViewModel also creates manageViewModel. All observers are bound to
 * viewLifecycleOwner in onViewCreated, so they detach when the view is destroyed. Each onResume
 * sets enabledLiveData to true and launches getInfo again.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ManageStatusObserver
import app.invitecode.ui.ProgressVisibilityObserver
import app.wallet.ui.getInfo
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.WalletContent
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.finishWithResult
import app.wallet.ui.getWalletConfig
import app.wallet.ui.listenForCardAdded
import app.wallet.ui.listenForStoredValueRequest
import kotlinx.coroutines.launch
import com.garravio.sdk.wallet.SelectStoredValueCardReference as RowContent

// -------------------------------------- ManageFragment --------------------------------------

class ManageFragment : Fragment() {
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * WalletViewModel3 gets this same instance.
     */
    val manageViewModel by activityViewModels<WalletViewModel3>()
    /**
     * The factory lambda runs only on first access, which must come after the fragment is attached
     * because it calls requireContext.
     */
    val walletViewModel by viewModels<WalletViewModel2> {
        val context = requireContext()
        PasscodeViewModelFactory(
            context.getWalletConfig(),
            manageViewModel.accessToken,
            manageViewModel.user,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolBar = view.findViewById<SimpleToolBar>(R.id.manage_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.manage_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.manage_progressbar)

        // This changes the whole activity window, not just this fragment's view.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black_800)

        // The close icon ends the host activity with ResultCode.Cancel.
        toolBar.setLeftImage(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            requireActivity().finishWithResult(ResultCode.Cancel)
        }
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_100))
        // Each observeAsState subscribes the composition to its LiveData, so WalletContent
        // recomposes when any of them emits. The argument is the value shown before the first
        // emission; errorLiveData has none, so it starts as null.
        composeView.setContent {
            WalletContent(
                themeColor = walletViewModel.themeLiveData.observeAsState(WalletThemeColor()).value,
                storedValueCards = walletViewModel.errorLiveData.observeAsState().value,
                onStoredValueIndexSelect = RowContent(walletViewModel),
                creditCardList = walletViewModel.transactionsLiveData.observeAsState(listOf()).value,
                onNavigateItemClick = ManageNavigateReference(this@ManageFragment),
                onStoredValueClicked = StoredValueReference(this@ManageFragment),
            )
        }

        manageViewModel.statusData.observe(
            viewLifecycleOwner, ManageStatusObserver(this@ManageFragment, toolBar, progressBar)
        )

        walletViewModel.enabledLiveData.observe(
            viewLifecycleOwner, ProgressVisibilityObserver(progressBar, 5)
        )

        walletViewModel.statusLiveData.observe(
            viewLifecycleOwner, ObserverDispatcher(this@ManageFragment)
        )

        // Passes manageViewModel's updateToken as a bound method reference, so the callback always
        // targets the shared activity-scoped instance.
        bindTokenObservers(walletViewModel, manageViewModel::updateToken)

        listenForCardAdded {
        }

        listenForStoredValueRequest { amount ->
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before the launch, so the flag is already true when the fetch starts on each return
        // to the screen.
        walletViewModel.enabledLiveData.value = true
        // Launched in the view model's scope rather than the fragment's, so a pause does not
        // cancel the fetch; it is cancelled only when walletViewModel is cleared.
        walletViewModel.viewModelScope.launch { walletViewModel.getInfo() }
    }

}
