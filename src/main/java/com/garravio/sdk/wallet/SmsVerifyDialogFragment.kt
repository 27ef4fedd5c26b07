/*
 * Non-cancellable SMS verification dialog that shares the activity's wallet view model and builds
 * its own status view model from the wallet config, access token and user. onCreateView inflates
 * the layout and connects the shared status data, both buttons, and the status state (mapped to
 * text and to a flag). It also connects the status result to numbered observers and listeners, and
 * keeps tokens in step with the wallet view model. onStart sizes the window.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import app.login.socialsignin.SocialSignInViewModelFactory
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavClickListener
import app.wallet.ui.RemoveAddressDialogEvent as SmsApiRepositoryImpl
import app.wallet.ui.ButtonStateMapper as StateFlagMapper
import app.wallet.ui.ProgressStateMapper as StateTextMapper
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletLiveDataObserver2
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig

class SmsVerifyDialogFragment : DialogFragment() {
    val viewModel by activityViewModels<WalletViewModel3>()

    /**
     * Scoped to this fragment. The factory reads viewModel, so the activity-scoped model is
     * resolved when smsViewModel is first used.
     */
    val smsViewModel by viewModels<StatusViewModel> {
        val repo = requireContext().getWalletConfig()
        // The 1 passed here is given to the repository as it stands.
        val factory = SocialSignInViewModelFactory(SmsApiRepositoryImpl(repo, viewModel.accessToken, viewModel.user, 1) as app.wallet.ui.StatusUseCase)
        factory
    }

    var onErrorCallback: ((DialogErrorType) -> Unit)? = null

    /**
     * Assigned in onCreateView. The lazy views below must not be read before then, and each keeps
     * the view it finds on its first read.
     */
    private lateinit var root: View
    val descriptionText by lazy {
        root.findViewById<TextView>(ViewIds.description)
    }
    val positiveButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_positive_btn)
    }
    private val negativeButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_negative_btn)
    }
    val progressBar by lazy {
        root.findViewById<ProgressBar>(ViewIds.dialog_verify_sms_progressbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutResources.dialog_up_down, container, false)
        // The number passed to the shared observer and click listener selects which handler runs
        viewModel.statusData.observe(viewLifecycleOwner, WalletLiveDataObserver2(this, 0))
        positiveButton.setOnClickListener(NavClickListener(this, 0))
        negativeButton.setOnClickListener(NavClickListener(this, 1))
        // The same state stream is mapped twice: to text for observer 1 here, and to a flag for
        // observer 2 on the next line.
        smsViewModel.stateLiveData.map(StateTextMapper()).observe(viewLifecycleOwner, WalletLiveDataObserver2(this, 1))
        smsViewModel.stateLiveData.map(StateFlagMapper()).observe(viewLifecycleOwner, WalletLiveDataObserver2(this, 2))
        smsViewModel.resultLiveData.observe(viewLifecycleOwner, WalletLiveDataObserver2(this, 3))
        // Forwards token updates from the status view model to the shared wallet view model.
        bindTokenObservers(smsViewModel, viewModel::updateToken)
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // code.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // On a 1080-pixel-wide screen this gives 864 pixels. If there is no dialog or window, the
        // layout call is skipped.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
