/*
 * Shows the passcode entry screen: an XML layout with a toolbar and a progress layer that hosts a
 * Compose PasscodeScreen. The fragment-scoped PasscodeViewModel is built from the wallet config
 * plus the token and user held by the activity-scoped wallet model. The Compose content redraws
 * from that model's color, confirming and length LiveData, and digit input goes back to the model
 * through AppendDigitReference2 and RemoveLastFunction. Observers tied to the view lifecycle route
 * busy state, messages, errors and the completed passcode to their handlers, and refreshed tokens
 * flow into the wallet model.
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
import app.invitecode.ui.ScreenUpdateObserver
import app.login.socialsignin.SocialSignInViewModelFactory
import app.shoppingcart.coupon.CouponVisibilityObserver
import app.wallet.ui.BiometricObserver5 as BiometricObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PasscodeScreen
import app.wallet.ui.PasscodeTitleMapper
import app.wallet.ui.StringIds
import app.wallet.ui.ViewIds
import app.wallet.ui.RemoveAddressDialogEvent as WalletDataSource
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.commitFragment
import app.wallet.ui.getWalletConfig
import com.garravio.sdk.wallet.view.SimpleToolBar

class PassCodeFragment4 : Fragment () {

    val walletViewModel: WalletViewModel3 by activityViewModels()

    /**
     * The factory lambda runs on first access, which requires the fragment to be attached and the
     * activity model to already hold a token and user.
     */
    val viewModel: PasscodeViewModel<PasscodeErrorAction> by viewModels<PasscodeViewModel<PasscodeErrorAction>> {
        SocialSignInViewModelFactory(WalletDataSource(requireContext().getWalletConfig(), walletViewModel.accessToken, walletViewModel.user) as app.wallet.ui.DataSource2<*>)
    }
    val sharedViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutResources.fragment_pass_code, container, false)

        val passCodeFragment = view.findViewById<View>(ViewIds.pass_code_page)
        val passCodeToolBar = view.findViewById<SimpleToolBar>(ViewIds.pass_code_toolbar)
        val composeView = view.findViewById<ComposeView>(ViewIds.passcode_compose)
        val uiProgressBar = view.findViewById<ProgressBar>(ViewIds.pass_code_progressbar)
        val progressLayer = view.findViewById<View>(ViewIds.passcode_progressbar_layer)
        requireActivity().getWindow() .setStatusBarColor( ContextCompat.getColor( requireContext(), ColorResources.black_800))

        passCodeToolBar.setLeftImage(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The composition is disposed together with the lifecycle of the fragment's view tree, not
        // when the ComposeView detaches.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {

            val colorState = viewModel.colorState.observeAsState()

            // Colors arrive as strings and are converted with Color.parseColor on every
            // recomposition.
            val primaryColor = colorState.value?.primaryColor.let { Color.parseColor(it) }
            val minorColor = colorState.value?.minorColor.let { Color.parseColor(it) }

            // The title comes from isConfirming through PasscodeTitleMapper; until that emits, the
            // setting-passcode title string is shown.
            val titleData = viewModel.isConfirming.map { PasscodeTitleMapper<Boolean, String>(this).apply(it) as String }
            val title = titleData.observeAsState(requireContext().getString(StringIds.setting_your_passcode_title))

            // Starts at 0, so the screen first renders with no digits filled.
            val currentLength = viewModel.currentLength.observeAsState(0).value

            PasscodeScreen(title.value, primaryColor, minorColor, currentLength, AppendDigitReference2(
                viewModel
            ), RemoveLastFunction(viewModel)) }


        walletViewModel.statusData.observe(viewLifecycleOwner, ScreenUpdateObserver(this, passCodeFragment, passCodeToolBar, uiProgressBar))

        viewModel.isBusy().observe(viewLifecycleOwner, CouponVisibilityObserver(progressLayer, 5))
        // The same observer class, given indexes 0, 1 and 2, handles messages, errors and the
        // completed passcode.
        viewModel.messageLiveData.observe(viewLifecycleOwner, BiometricObserver(this, 0))
        viewModel.errorMessage.observe(viewLifecycleOwner, BiometricObserver(this, 1))
        viewModel.completedPasscode.observe (viewLifecycleOwner, BiometricObserver(this, 2))

        addBackInterceptCallback()

        // Tokens refreshed by the passcode model are pushed to the wallet model so that later
        // screens use them.
        bindTokenObservers(viewModel, walletViewModel::updateToken)

        return view
    }


    fun navigateBackToAdd() {
        val activity = this.requireActivity()
        // Replaces this screen with BaseWalletFragment, using the PopStackAndAdd stack operation.
        activity.commitFragment(BaseWalletFragment(), stackOperation = StackOperation.PopStackAndAdd)
    }

}
