/*
 * Builds a code-verification screen. It inflates a view layout, styles the status bar and toolbar,
 * and hosts a Compose VerifyScreen that redraws from LiveData in two view models. sessionViewModel
 * is shared with the host activity. paymentViewModel is scoped to this fragment and is built
 * lazily from the wallet config plus the session's token and user. All LiveData observers are
 * bound to the view lifecycle. Token updates from the payment view model are passed back into the
 * session view model through updateToken.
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
import app.ui.observer.ChangeObserver
import app.invitecode.ui.ProgressVisibilityObserver
import app.wallet.ui.VerificationResult as AccessTokenHolder
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.LiveDataObserver
import app.wallet.ui.NoReceiveSMSSectionState
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerifyCodeFieldState
import app.wallet.ui.VerifyScreen
import app.wallet.ui.ViewIds
import app.wallet.ui.RemoveAddressDialogEvent as WalletSessionUseCase
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig

class AddFragment : Fragment() {

    val sessionViewModel: WalletViewModel3 by activityViewModels()

    /**
     * The factory runs only when this property is first read, which happens during onCreateView
     * after attach, so requireContext and the activity-scoped sessionViewModel can be resolved
     * there. The session's accessToken and user are captured once at that moment, and later
     * changes to them do not rebuild this view model.
     */
    val paymentViewModel: VerificationViewModel<AccessTokenHolder> by
        viewModels(
            factoryProducer = {
                val requiredInformation = requireContext().getWalletConfig()
                val accessToken = sessionViewModel.accessToken
                val user = sessionViewModel.user
                val walletSessionUseCase = WalletSessionUseCase(
                    requiredInformation,
                    accessToken,
                    user,
                    2
                )
                SocialSignInViewModelFactory(
                    walletSessionUseCase as app.wallet.ui.VerificationUseCase<*>
                )
            }
        )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutResources.fragment_verify, container, false)
        val composeViewExpiredCodeWarning =
            view.findViewById<ComposeView>(ViewIds.verify_compose)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.verify_toolbar)
        val progressBarStatus = view.findViewById<ProgressBar>(ViewIds.verify_progressbar)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_100)
        toolbar.setLeftImage(
            icon = DrawableResources.icon_common_close,
            tintColor = requireContext().getColor(ColorResources.black_800)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(
            ContextCompat.getColor(
                requireContext(),
                ColorResources.black_900
            )
        )
        // The composition is tied to the view tree lifecycle rather than the fragment, so it is
        // disposed with each destroyed view and rebuilt on the next onCreateView.
        composeViewExpiredCodeWarning.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeViewExpiredCodeWarning.setContent {
            // Each observeAsState read subscribes the composition, so a new LiveData value
            // recomposes VerifyScreen. enabledButton maps dataStatus through extract and reads 0
            // until the first value arrives. The two field states fall back to fresh default
            // instances until then.
            val screenState = paymentViewModel.screenState.observeAsState()
            VerifyScreen(
                primaryColor = Color.parseColor(screenState.value?.primaryColor),
                minorColor = Color.parseColor(screenState.value?.minorColor),
                userName = sessionViewModel.user.profile.name,
                enabledButton = sessionViewModel.dataStatus.map { it.extract() }.observeAsState(0).value,
                verifyField = paymentViewModel.verifyCodeFieldState.observeAsState(VerifyCodeFieldState()).value,
                sms = paymentViewModel.noSmsSectionState.observeAsState(NoReceiveSMSSectionState())
                    .value
            )
        }

        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // registered again on the next onCreateView, without duplicates piling up. The
        // LiveDataObserver instances get this fragment and the distinct integers 0 to 3.
        sessionViewModel.statusData.observe(viewLifecycleOwner, ChangeObserver(toolbar, this))
        sessionViewModel.dataStatus.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 0)
        )
        paymentViewModel.isVerified.observe(
            viewLifecycleOwner,
            ProgressVisibilityObserver(progressBarStatus, 2)
        )

        paymentViewModel.isLoading.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 1)
        )

        paymentViewModel.resultData.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 2)
        )

        paymentViewModel.navigationEvent.observe(
            viewLifecycleOwner,
            LiveDataObserver(this, 3)
        )
        addBackInterceptCallback()

        // The session view model's updateToken is handed to bindTokenObservers together with
        // paymentViewModel.
        bindTokenObservers(paymentViewModel, sessionViewModel::updateToken)
        return view
    }

    /**
     * The value is widened to Long before the multiply, so large inputs do not overflow Int. For
     * example, 90 gives 90000L.
     */
    fun toMillis(seconds: Int): Long = seconds * 1000L

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
