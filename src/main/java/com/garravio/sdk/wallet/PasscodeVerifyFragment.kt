/*
 * Builds the forgot-passcode verification screen: inflates a layout with a toolbar, progress bar
 * and ComposeView, renders VerifyScreen from LiveData, and registers observers. The
 * activity-scoped WalletViewModel3 supplies the access token, user and data status; the
 * fragment-scoped VerificationViewModel, built from those, supplies colours, code field and SMS
 * section state. Every observer is tied to viewLifecycleOwner, so it stops when the view is
 * destroyed. UpdateTokenFunction, handed to bindTokenObservers, routes token strings into
 * WalletViewModel3.updateToken.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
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
import app.invitecode.ui.ProgressVisibilityObserver
import app.wallet.ui.NoReceiveSMSSectionState
import walletcore.R
import app.wallet.ui.RemoveAddressDialogEvent as VerificationUseCaseImpl
import app.wallet.ui.VerificationResult as ForgetPasscodeVerification
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerifyCodeFieldState
import app.wallet.ui.VerifyScreen
import app.wallet.ui.WalletLiveDataObserver
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig

class PasscodeVerifyFragment : Fragment() {

    private val viewModel: WalletViewModel3 by activityViewModels()

    /**
     * Created lazily on first access, so the factory lambda, which needs requireContext(), runs
     * only once the fragment is attached; the use case is built from viewModel.accessToken and
     * viewModel.user as read at that moment.
     */
    val stateViewModel: VerificationViewModel<ForgetPasscodeVerification> by viewModels {
        val walletConfig = requireContext().getWalletConfig()
        SocialSignInViewModelFactory(
            VerificationUseCaseImpl(walletConfig, viewModel.accessToken, viewModel.user) as app.wallet.ui.VerificationUseCase<*>
        )
    }

    /**
     * Wraps WalletViewModel3.updateToken as a (String) -> Unit so it can be passed as a plain
     * function value.
     */
    class UpdateTokenFunction(private val receiver: WalletViewModel3) : (String) -> Unit {
        override fun invoke(token: String) {
            receiver.updateToken(token)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_verify, container, false)
        val composeView = view.findViewById<ComposeView>(R.id.verify_compose)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.verify_toolbar)
        val progressBar = view.findViewById<ProgressBar>(R.id.verify_progressbar)

        // Colours the status bar of the whole activity window, not only this fragment.
        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.black_100
        )

        // The close tap goes through onBackPressedDispatcher, so an enabled OnBackPressedCallback
        // runs before default back handling.
        toolbar.setLeftImage(R.drawable.icon_common_close, requireContext().getColor(R.color.black_800)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(R.string.passcode_forget_title))
        toolbar.setTitleColor(ContextCompat.getColor(
            requireContext(),
            R.color.black_900
        ))

        // Disposes the composition when the fragment view's lifecycle is destroyed rather than on
        // window detach, matching the view's lifetime.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {

            // colorScheme is null until screenState first emits.
            val colorScheme by stateViewModel.screenState.observeAsState()
            // parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on any other format.
            val primaryColor = Color.parseColor(colorScheme?.primaryColor)
            val minorColor = Color.parseColor(colorScheme?.minorColor)
            val user = viewModel.user
            // dataStatus is reduced with extract() and feeds enabledButton; 0 is used until
            // dataStatus emits.
            val loadingState by viewModel.dataStatus
                .map { status -> status.extract() }
                .observeAsState(initial = 0)

            // Default-constructed initial states keep field and sms non-null for VerifyScreen
            // before the first emission.
            val field by stateViewModel.verifyCodeFieldState.observeAsState(
                initial = VerifyCodeFieldState()
            )
            val sms by stateViewModel.noSmsSectionState.observeAsState(NoReceiveSMSSectionState())

            VerifyScreen(
                primaryColor = primaryColor,
                minorColor = minorColor,
                userName = user.profile.name,
                enabledButton = loadingState,
                verifyField = field,
                sms = sms
            )
        }

        // The shared observer picks its behaviour by index.
        viewModel.userStatus.observe(viewLifecycleOwner, WalletLiveDataObserver(this, 0))
        // Indexes 0 to 4 are each used once in this method, one per observed LiveData.
        viewModel.dataStatus.observe(viewLifecycleOwner, WalletLiveDataObserver(this, 1))

        stateViewModel.isVerified.observe(viewLifecycleOwner, ProgressVisibilityObserver(progressBar, 6))
        stateViewModel.isLoading.observe(viewLifecycleOwner, WalletLiveDataObserver(this, 2))
        stateViewModel.resultData.observe(viewLifecycleOwner, WalletLiveDataObserver(this, 3))
        stateViewModel.navigationEvent.observe(viewLifecycleOwner, WalletLiveDataObserver(this, 4))

        addBackInterceptCallback()
        // The invoke method of UpdateTokenFunction forwards each token string it receives to
        // WalletViewModel3.updateToken.
        bindTokenObservers(stateViewModel, UpdateTokenFunction(viewModel))

        return view
    }

    /**
     * secondsToMillis(3) gives 3000. Multiplying by 1000L widens to Long, so 3_000_000 gives
     * 3_000_000_000 instead of overflowing Int.
     */
    fun secondsToMillis(seconds: Int): Long {
        return seconds * 1000L
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
