/*
 * Hosts a Compose passcode screen inside a view layout, with a toolbar, a progress overlay and
 * dialogs. The digit callbacks from PasscodeScreen feed a fragment-scoped PasscodeViewModel. Its
 * LiveData drives the title, the colours and the entered length back into the composition. It also
 * drives the progress overlay, the message and error dialogs, and the completion handling. That
 * view model gets a WalletRepository built from the activity-shared wallet view model's token and
 * user, and its token updates go back to that shared model. Every observer is tied to
 * viewLifecycleOwner, so a recreated view does not leave duplicate observers behind.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.ui.observer.ChangeObserver
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.login.socialsignin.SocialSignInViewModelFactory
import app.invitecode.ui.ScreenUpdateObserver as StatusDataObserver
import com.garravio.sdk.wallet.PasscodeErrorAction as PassCodeState
import app.shoppingcart.coupon.CouponVisibilityObserver
import app.wallet.ui.DialogResultObserver
import app.wallet.ui.PasscodeScreen
import app.wallet.ui.PasscodeTitleFunction
import app.wallet.ui.SecondaryViewModel
import app.wallet.ui.WalletRepository
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig

class PassCodeFragment3() : Fragment(){

    val walletViewModel: WalletViewModel3 by activityViewModels()
    val secondaryViewModel: SecondaryViewModel by activityViewModels()
    /**
     * Makes the private passcode view model readable from outside the fragment.
     */
    val sharedViewModel get() = passCodeViewModel

    /**
     * The view model is scoped to this fragment. The factory lambda runs on first access and
     * captures the wallet view model's accessToken and user at that moment, so the first access
     * has to happen while the fragment is attached.
     */
    private val passCodeViewModel: PasscodeViewModel<PassCodeState> by viewModels(
      factoryProducer =  {
          SocialSignInViewModelFactory(
              WalletRepository(
                  requireContext().getWalletConfig(),
                  walletViewModel.accessToken,
                  walletViewModel.user
              )
          )
      })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view:View = inflater.inflate(R.layout.fragment_pass_code,container,false)
        val pageView: View =  view.findViewById(R.id.pass_code_page)
        val toolBar: SimpleToolBar =  view.findViewById(R.id.pass_code_toolbar)
        val compose: ComposeView =  view.findViewById(R.id.passcode_compose)
        val progress: ProgressBar =  view.findViewById(R.id.pass_code_progressbar)
        val progressLayer: View = view.findViewById(R.id.passcode_progressbar_layer)
        // This changes the whole activity's status bar colour, and nothing in this fragment
        // restores it.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black_800)

        toolBar.setLeftImage(icon = R.drawable.icon_common_close, tintColor = requireContext().getColor(R.color.black_100)){
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Disposes the composition together with the fragment's view tree, not when the
        // ComposeView is detached.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            val state = passCodeViewModel.colorState.observeAsState()
            // The colour strings from colorState are parsed again on each recomposition that reads
            // a new state.
            val primary = Color.parseColor(state.value?.primaryColor)
            val minor = Color.parseColor(state.value?.minorColor)
            // The setting-passcode title string is shown until isConfirming emits a value, and
            // after that each value is mapped to the title text.
            val title = passCodeViewModel.isConfirming.map { PasscodeTitleFunction<Boolean, String>(this).apply(it) as String }.observeAsState(requireContext().getString(R.string.setting_your_passcode_title)).value
            val length = passCodeViewModel.currentLength.observeAsState(0).value
            PasscodeScreen(
                title, primary, minor,length,
                appendDigit = AppendDigitReference(passCodeViewModel),
                back = RemoveLastReference(passCodeViewModel)
            )
        }
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        passCodeViewModel.useCase.restore(requireArguments())
        walletViewModel.statusData.observe(viewLifecycleOwner,StatusDataObserver(this,pageView, toolBar, progress))
        passCodeViewModel.isBusy().observe(viewLifecycleOwner, CouponVisibilityObserver(progressLayer,3))
        // The second argument, 0 here and 1 for errorMessage, tells the general messages apart
        // from the error messages.
        passCodeViewModel.messageLiveData.observe(viewLifecycleOwner,
            DialogResultObserver(this
            ,0))

        passCodeViewModel.errorMessage.observe(viewLifecycleOwner, DialogResultObserver(
            this,1))
           // The back-intercept callback is kept so that the completion observer receives it.
           val back: OnBackPressedCallback = addBackInterceptCallback()
        passCodeViewModel.completedPasscode.observe(viewLifecycleOwner, ChangeObserver(this,back))
        // Pushes token changes from the passcode flow into the activity-wide wallet view model
        // through updateToken.
        bindTokenObservers(passCodeViewModel, walletViewModel::updateToken)
        return view
    }
}
