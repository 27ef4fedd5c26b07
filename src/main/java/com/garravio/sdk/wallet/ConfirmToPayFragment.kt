/*
 * Confirms a payment whose code is read from the query of the payment URL in the launching
 * activity's intent. onCreate starts the payment in confirmToPayViewModel with that code, or shows
 * an error dialog that backs out of the screen. onViewCreated styles the toolbar and progress bar
 * and renders PaymentScreen in Compose from the view model's LiveData. It then wires observers,
 * token forwarding, back interception and fragment-result listeners, all tied to the view
 * lifecycle. confirmToPayViewModel is built from the access token and user of the activity-scoped
 * walletViewModel.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ColorResources
import app.wallet.ui.FragmentResultHandler2 as ConfirmToPayResultListener
import app.wallet.ui.ConfirmToPayViewModel
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.PayEventObserver
import app.wallet.ui.PaymentScreen
import app.wallet.ui.StringIds
import app.wallet.ui.ToggleHandler
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletRefreshAction
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.addBackInterceptCallback
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig
import app.wallet.ui.listenForCardAdded
import app.wallet.ui.listenForStoredValueRequest
import app.wallet.ui.showErrorDialog
import app.shoppingcart.coupon.CouponVisibilityObserver
import app.invitecode.ui.ToolbarProgressObserver as WalletStatusObserver

class ConfirmToPayFragment : Fragment() {

    val walletViewModel: WalletViewModel3 by activityViewModels()

    /**
     * The factory runs only when no ConfirmToPayViewModel exists yet for this fragment, so it
     * captures the token and user held at that moment; its first use is in onCreate, where
     * requireContext already works.
     */
    val confirmToPayViewModel: ConfirmToPayViewModel by viewModels {
        PasscodeViewModelFactory(
            requireContext().getWalletConfig(),
            walletViewModel.accessToken,
            walletViewModel.user
        )
    }
    /**
     * Evaluated once on first read; it is null when the intent has no extras or no "paymentUrl"
     * string.
     */
    val paymentUrl: String? by lazy {
        requireActivity().intent.extras?.getString("paymentUrl")
    }
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The payment code comes from the query of the launching intent's payment URL.
        val code = paymentUrl?.let { Uri.parse(it) }?.getQueryParameter("code")

        // If the URL is missing or has no code parameter, the error dialog is shown instead of
        // starting the payment; for example, a query of code=A1 gives "A1" and calls
        // initPayment("A1").
        code?.let {
            confirmToPayViewModel.initPayment(it)
        } ?: requireActivity().showErrorDialog(
            description = getString(StringIds.error_dialog_system_description)
        ) {
            // A disabled callback is skipped by the dispatcher, so this back press passes the
            // intercept callback set up in onViewCreated and reaches the next handler; the safe
            // call covers the case where no view was created.
            backPressedCallback?.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.confirm_to_pay_toolbar)
        val composeView = view.findViewById<ComposeView>(ViewIds.confirm_to_pay_compose)
        val processBarLayer =
            view.findViewById<View>(ViewIds.confirm_to_pay_progressbar_layer)
        val progressBar =
            view.findViewById<ProgressBar>(ViewIds.confirm_to_pay_progressbar)

        // This changes the activity window, so the colour applies beyond this fragment's own view.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorResources.black_800)

        // The close icon goes through the back dispatcher, so it passes the same intercept
        // callback as the system back button.
        toolbar.setLeftImage(
            icon = DrawableResources.icon_common_close,
            tintColor = requireContext().getColor(ColorResources.black_100),
            onLeftImageClick = {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )
        toolbar.setTitle(getString(StringIds.confirm_to_pay_title))
        toolbar.setTitleColor(
            ContextCompat.getColor(
                requireContext(),
                ColorResources.black_100
            )
        )
        progressBar.indeterminateTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), ColorResources.black_800)
            )

        // Each observeAsState recomposes on new values; until the first emission the theme is a
        // default WalletThemeColor, confirm is disabled and the grant and instalment states are
        // null.
        composeView.setContent {
            val result by confirmToPayViewModel.instalmentsResult.observeAsState(
                WalletThemeColor()
            )
            val grantState by confirmToPayViewModel.grantState.observeAsState()
            val instalmentsState by confirmToPayViewModel.instalmentsState.observeAsState()

            val confirmEnabled by confirmToPayViewModel.canPay.observeAsState(
                false
            )
            PaymentScreen(
                themeColor = result,
                pendingPayment = grantState,
                methods = instalmentsState,
                enabled = confirmEnabled,
                onSelectMethod = TransactionMethodSelector(confirmToPayViewModel),
                onSelectInstalment = InstalmentSelectionReference(confirmToPayViewModel),
                onAddCreditCard = AddCardReference(this),
                onStoredValue = StoredValueReference2(this),
                onConfirmClick = ConfirmFunction(confirmToPayViewModel)
            )
        }

        // The index tells the shared observer which event it handles.
        confirmToPayViewModel.paymentDetails.observe(viewLifecycleOwner, PayEventObserver(this, 0))
        confirmToPayViewModel.loading.observe(
            viewLifecycleOwner,
            CouponVisibilityObserver(processBarLayer, 4)
        )
        confirmToPayViewModel.paymentResult.observe(viewLifecycleOwner, PayEventObserver(this, 1))
        confirmToPayViewModel.cardToken.observe(viewLifecycleOwner, PayEventObserver(this, 2))
        confirmToPayViewModel.confirmEnabled.observe(viewLifecycleOwner, PayEventObserver(this, 3))
        walletViewModel.statusData.observe(
            viewLifecycleOwner,
            WalletStatusObserver(
                this,
                toolbar,
                progressBar
            )
        )
        // walletViewModel.updateToken is passed as the callback, so token changes in the payment
        // view model reach the activity-scoped view model.
        bindTokenObservers(
            confirmToPayViewModel,
            walletViewModel::updateToken
        )
        // Kept in a field so the error dialog from onCreate can disable it before backing out.
        backPressedCallback = addBackInterceptCallback()
        listenForCardAdded(WalletRefreshAction(this))
        listenForStoredValueRequest(ToggleHandler(this))

        // These listeners sit on the activity's fragment manager, so results posted under these
        // keys by any fragment using that manager arrive here, but only while the view is at least
        // started, and they are removed when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner,
            ConfirmToPayResultListener(this, 0)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            viewLifecycleOwner,
            ConfirmToPayResultListener(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the container only supplies layout parameters, and
        // onViewCreated looks up the children.
        return inflater.inflate(
            LayoutResources.fragment_confirm_to_pay,
            container,
            false
        )
    }

}
