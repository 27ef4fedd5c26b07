/*
 * Shows an offline pay screen: a toolbar plus a Compose area, with progress and error handling.
 * The screen is driven by a PayOfflineViewModel scoped to this fragment, which a factory builds
 * from the wallet config and the token and user held in a WalletViewModel3 shared with the host
 * activity. onCreate seeds a pending transaction id from the arguments and starts loading
 * recommendations. onViewCreated then binds LiveData from both view models to the Compose content,
 * observers and a "get.grant.request" result listener. onStart and onStop show and hide the shared
 * view model's progress.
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
import app.invitecode.ui.ProgressVisibilityObserver
import app.invitecode.ui.ScreenUpdateObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.OnStoredValueEnabled
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.WalletObserver5 as PayOfflineObserver
import app.wallet.ui.getRecommendations
import app.wallet.ui.PayOfflineViewModel
import app.wallet.ui.SelectCreditCardAction
import app.wallet.ui.StringIds
import app.wallet.ui.TokenUpdateReference
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.ThemedWalletContent
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.commitFragment
import app.wallet.ui.getWalletConfig
import app.wallet.ui.listenForCardAdded
import app.wallet.ui.listenForStoredValueRequest
import com.garravio.sdk.wallet.view.SimpleToolBar
import grant.GrantResultListener
import kotlinx.coroutines.launch

class PayOfflineFragment : Fragment() {
    /**
     * activityViewModels returns the instance owned by the host activity, so other fragments there
     * share this state.
     */
    val offlineViewModel:WalletViewModel3 by activityViewModels()

    /**
     * The factory runs on first access and calls requireContext, so payViewModel must not be
     * touched before the fragment is attached.
     */
    val payViewModel: PayOfflineViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { PasscodeViewModelFactory(requireContext().getWalletConfig(),offlineViewModel.accessToken,offlineViewModel.user) }
    )
    /**
     * Alias that returns the same payViewModel instance.
     */
    val walletViewModel get() = payViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null "pay.offline.grant" value overwrites pendingTransactionId; missing
        // arguments or a missing key leave it as it is.
        arguments?.let {
            val input =  it.getString("pay.offline.grant")
            if (input != null)
                payViewModel.pendingTransactionId = input
        }
        // Loading is marked before the launch, so the progress observer bound later in
        // onViewCreated receives true as its first value.
        payViewModel.isLoading.value = true
        // Runs in the view model's scope, so the load survives view recreation and is cancelled
        // only when the view model is cleared.
        payViewModel.viewModelScope.launch { payViewModel.getRecommendations() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageContainer = view.findViewById<View>(ViewIds.pay_offline_page)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.pay_offline_toolbar)
        val dialogCompose = view.findViewById<ComposeView>(ViewIds.pay_offline_compose)
        val progressBar = view.findViewById<ProgressBar>(ViewIds.pay_offline_progressbar)

        // This changes the status bar colour for the whole activity window, not just this screen.
        requireActivity().window.let { it.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_800) }

        val iconWhite = ContextCompat.getColor(requireContext(), ColorResources.black_100)
        // Routing through the back dispatcher lets any registered back callbacks handle this tap
        // like a system back press.
        toolbar.setLeftImage(DrawableResources.icon_common_back, iconWhite) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(iconWhite)
        toolbar.setTitle(getString(StringIds.pay_offline_title))
        val text = getString(StringIds.pay_offline_manage_entry)
        val color1 = iconWhite
        toolbar.setRightText(text, color1) {
            // Opens ManageFragment using StackOperation.AddStack.
            requireActivity().commitFragment(ManageFragment(), stackOperation = StackOperation.AddStack)
        }

        // observeAsState turns each LiveData into Compose state, so the content recomposes on
        // changes. WalletThemeColor() and "" apply until a value arrives, while pageState and
        // qrCodeBitmap start as null.
        dialogCompose.setContent {
            ThemedWalletContent(
                themeColor = payViewModel.payResultData.observeAsState(WalletThemeColor()).value,
                walletState = payViewModel.pageState.observeAsState().value,
                carrierCode = payViewModel.errorMessage.observeAsState("").value,
                carrierLogo = payViewModel.qrCodeBitmap.observeAsState().value,
                onRefresh = RefreshPayCodeReference(payViewModel),
                onCarrierSelected = FinishWithRedirectFunction(this),
                onTypeSelected = SelectPayTypeReference(payViewModel)
            )
        }


        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and never touches views from a previous inflation.
        offlineViewModel.statusData.observe(viewLifecycleOwner, ScreenUpdateObserver(this,pageContainer,toolbar,progressBar))
        payViewModel.isLoading.observe(viewLifecycleOwner, ProgressVisibilityObserver( progressBar, 7))
        // The seven PayOfflineObserver registrations each pass the fragment and a distinct index
        // from 0 to 6, one per LiveData.
        payViewModel.errorMessage.observe(viewLifecycleOwner, PayOfflineObserver(this, 0))
        payViewModel.retryVisible.observe(viewLifecycleOwner, PayOfflineObserver(this, 1))
        payViewModel.addCardRequested.observe(viewLifecycleOwner, PayOfflineObserver(this, 2))
        payViewModel.errorType.observe(viewLifecycleOwner, PayOfflineObserver(this, 3))
        payViewModel.navigationEvent.observe(viewLifecycleOwner, PayOfflineObserver(this, 4))
        payViewModel.selectedInstalment.observe(viewLifecycleOwner, PayOfflineObserver(this, 5))
        payViewModel.selectedStoredCode.observe(viewLifecycleOwner, PayOfflineObserver(this, 6))
        this.bindTokenObservers(payViewModel, TokenUpdateReference(offlineViewModel))
        this.listenForCardAdded(SelectCreditCardAction(this))
        this.listenForStoredValueRequest(OnStoredValueEnabled(this))

        // Registered on the activity's fragment manager, so any fragment setting a
        // "get.grant.request" result reaches this listener, which receives it only while the view
        // lifecycle is at least STARTED.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner,
            GrantResultListener(this)
        )
    }

    companion object {
        const val DEFAULT_FLAGS = 0x0000
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutResources.fragment_pay_offline, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Progress on the shared view model stays shown from onStart until the matching onStop
        // hides it.
        offlineViewModel.showProgress()
    }
    override fun onStop() {
        super.onStop()
        offlineViewModel.hideProgress()
    }
}
