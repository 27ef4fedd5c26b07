/*
 * Shows a passcode-entry screen. It inflates a layout holding a toolbar, a Compose view and a
 * progress overlay, and draws PasscodeScreen in Compose from PasscodeViewModel LiveData. It then
 * observes status, busy state, messages, errors and the completed passcode. WalletViewModel3 is
 * shared at activity scope: its access token and user feed the repository behind the
 * fragment-scoped passcode ViewModel, and token updates flow back into it through
 * bindTokenObservers. The fragment arguments are required and are restored into the use case
 * before the observers attach.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.login.socialsignin.SocialSignInViewModelFactory
import app.shoppingcart.coupon.CouponVisibilityObserver
import app.invitecode.ui.ScreenUpdateObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PaymentRepositoryImpl
import app.wallet.ui.PasscodeScreen
import app.wallet.ui.StringIds
import app.wallet.ui.TitleTransform
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletObserver4
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig

class PassCodeFragment2 : Fragment() {
    /**
     * Activity scope lets this fragment share token, user and status with other fragments of the
     * same activity.
     */
    val payCodeViewModel by activityViewModels<WalletViewModel3>()
    val sharedViewModel get() = viewModel
    /**
     * The factory runs on first access to viewModel and reads the shared token and user at that
     * moment, so it needs an attached activity and context.
     */
    private val viewModel by viewModels<PasscodeViewModel<SdkFlowError>> {
        SocialSignInViewModelFactory(
            PaymentRepositoryImpl(
                requireContext().getWalletConfig(),
                payCodeViewModel.accessToken,
                payCodeViewModel.user
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.fragment_pass_code, container, false)
        val pageView = view.findViewById<View>(ViewIds.pass_code_page)
        val toolBar = view.findViewById<SimpleToolBar>(ViewIds.pass_code_toolbar)
        val composeView = view.findViewById<ComposeView>(ViewIds.passcode_compose)
        val progressBar = view.findViewById<ProgressBar>(ViewIds.pass_code_progressbar)
        val progressbarMask = view.findViewById<View>(ViewIds.passcode_progressbar_layer)
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorResources.black_800)
        toolBar.setLeftImage(
            DrawableResources.icon_common_close,
            requireContext().getColor(ColorResources.black_100)
        ) {
            // Closing goes through the back dispatcher, so it reaches the same callbacks as the
            // system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Tying disposal to the view tree lifecycle frees the composition when the fragment's view
        // is destroyed, not only when the fragment itself is.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val colorState = viewModel.colorState.observeAsState()
            // The title maps isConfirming through TitleTransform and shows the new-passcode title
            // until it emits, and the digit count starts at 0.
            PasscodeScreen(
                viewModel.isConfirming.map(TitleTransform(this)
                ).observeAsState(getString(StringIds.setting_new_passcode_title)).value!!,
                Color.parseColor(colorState.value?.primaryColor),
                Color.parseColor(colorState.value?.minorColor),
                viewModel.currentLength.observeAsState(initial = 0).value,
                AppendDigitReference2(viewModel),
                RemoveLastRef(viewModel)
            )
        }
        val bundle = requireArguments()
        viewModel.useCase.restore(bundle)
        payCodeViewModel.statusData.observe(
            viewLifecycleOwner,
            ScreenUpdateObserver(this, pageView, toolBar, progressBar)
        )
        viewModel.isBusy()
            .observe(viewLifecycleOwner, CouponVisibilityObserver(progressbarMask, 2))
        // One observer class serves the message, error and completion streams, which are told
        // apart by its second argument.
        viewModel.messageLiveData.observe(
            viewLifecycleOwner,
            WalletObserver4(this, 0)
        )
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            WalletObserver4(this, 1)
        )
        viewModel.completedPasscode.observe(
            viewLifecycleOwner,
            WalletObserver4(this, 2)
        )
        addBackInterceptCallback()
        bindTokenObservers(viewModel, payCodeViewModel::updateToken)
        return view
    }

    companion object {
        const val requestCode: kotlin.Int = 0
    }
}
