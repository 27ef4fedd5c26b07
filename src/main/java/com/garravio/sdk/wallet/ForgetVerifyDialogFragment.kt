/*
 * Shows a framed-less dialog with a title, a description, a positive and a negative button and a
 * progress bar, sized to 80% of the screen width. onCreateView inflates root, fills the texts,
 * wires both buttons to one click listener by index, and observes the wallet status and the state
 * and result of forgetVerifyViewModel. forgetVerifyViewModel is built from a data source holding
 * the wallet view model's access token and user. All view lookups are lazy and read root, so they
 * only work after onCreateView has assigned it.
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
import app.wallet.ui.ButtonStateMapper
import app.wallet.ui.DialogClickListener
import app.wallet.ui.WalletObserver2 as ForgetVerifyObserver
import app.wallet.ui.LayoutResources
import app.wallet.ui.ProgressStateMapper
import app.wallet.ui.SecondaryViewModel
import app.wallet.ui.StringIds
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.RemoveAddressDialogEvent as WalletDataSource
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig
import app.login.socialsignin.SocialSignInViewModelFactory

class ForgetVerifyDialogFragment() : DialogFragment() {

  private lateinit var root: View

  private val walletViewModel: WalletViewModel3 by activityViewModels()
  /**
   * smsViewModel reads through this same delegate, so both refer to one activity-scoped instance.
   */
  val smsViewModelDelegate = activityViewModels<SecondaryViewModel>()
  private val smsViewModel: SecondaryViewModel by smsViewModelDelegate
  /**
   * The factory runs on first access, which is in onCreateView, and receives the token and user
   * held by walletViewModel at that moment.
   */
  val forgetVerifyViewModel: StatusViewModel by viewModels {
        SocialSignInViewModelFactory(WalletDataSource(requireContext().getWalletConfig(), walletViewModel.accessToken, walletViewModel.user, 3) as app.wallet.ui.StatusUseCase)
    }

  var onResultCallback: ((DialogErrorType) -> Unit)? = null
  private var handled: Boolean = false

  var callbackHandler: WalletOperation? = null

  /**
   * Read only once in onCreate, so it must be set before the fragment is created; later changes do
   * not alter cancelability.
   */
  var isDismissible: Boolean = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    root = inflater.inflate(
      LayoutResources.dialog_left_right_btn,
      container, false
    )

    // Reading value triggers the lookup, which is only possible here because root was assigned
    // just above.
    titleViewLazy.value.text = getString(StringIds.forget_verify_dialog_title)
    descriptionViewLazy.value.text =
      getString(StringIds.forget_verify_dialog_desc)

    // The index tells the shared observer or listener which event it handles.
    walletViewModel.statusData.observe(
      viewLifecycleOwner,
      ForgetVerifyObserver(this, 0)
    )
    positiveButton.setOnClickListener(DialogClickListener(this, 0))
    negativeButton.setOnClickListener(DialogClickListener(this, 1))
    // Each map builds its own derived LiveData, so one state stream reaches observers 1 and 2 in
    // two different mapped forms.
    forgetVerifyViewModel.stateLiveData.map(ProgressStateMapper()).observe(viewLifecycleOwner, ForgetVerifyObserver(this, 1))
    forgetVerifyViewModel.stateLiveData.map(ButtonStateMapper()).observe(viewLifecycleOwner, ForgetVerifyObserver(this, 2))
    forgetVerifyViewModel.resultLiveData.observe(viewLifecycleOwner, ForgetVerifyObserver(this, 3))
    bindTokenObservers(forgetVerifyViewModel, walletViewModel::updateToken)
    return root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME drops the default dialog frame, leaving the inflated layout to draw its own
    // background.
    setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
    // Unless made dismissible, the dialog is not cancelable, so back and outside taps do not
    // dismiss it and the user must press a button.
    setCancelable(isDismissible)
  }

  /**
   * Each lookup runs once on first read and caches its view.
   */
  private val negativeButtonLazy = lazy {
    root.findViewById<TextView>(ViewIds.dialog_negative_btn)
  }
  private val positiveButtonLazy = lazy {
    root.findViewById<TextView>(ViewIds.dialog_positive_btn)
  }
  private val progressBarLazy = lazy {
    root.findViewById<ProgressBar>(ViewIds.dialog_verify_sms_progressbar)
  }
  private val descriptionViewLazy = lazy {
    root.findViewById<TextView>(ViewIds.description)
  }
  private val titleViewLazy = lazy {
    root.findViewById<TextView>(ViewIds.title)
  }

  val negativeButton by negativeButtonLazy
  val positiveButton by positiveButtonLazy
  val progressBar by progressBarLazy

  override fun onStart() {
    super.onStart()
    // For a 1080-pixel-wide screen this gives 864; toInt truncates any fraction, and the height
    // wraps the content.
    val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

}
