/*
 * Hosts the stored-value screen by reading launch arguments into a fragment-scoped
 * StoredValueViewModel, rendering the page with Compose inside an inflated layout, and routing
 * LiveData and fragment results to helper observers. A WalletViewModel3 shared at activity scope
 * supplies the token and user for the factory and drives toolbar progress. Arguments are applied
 * in onCreate, before onViewCreated wires the observers, so the first observed states already
 * reflect the preset membership and card.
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
import app.invitecode.ui.ProgressVisibilityObserver
import app.invitecode.ui.ToolbarProgressObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.ShowCreditCardAction
import app.wallet.ui.WalletEventObserver as StoredValueObserver
import app.wallet.ui.StoredValueResultListener
import app.wallet.ui.WalletThemeColor as StoredValueUiState
import app.wallet.ui.StoredValueViewModel
import app.wallet.ui.StringIds
import app.wallet.ui.UpdateTokenReference
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletThemeScreen
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.getWalletConfig
import app.wallet.ui.listenForCardAdded
import com.garravio.sdk.wallet.view.SimpleToolBar

class StoredValueFragment: Fragment() {
    val mainViewModel: WalletViewModel3 by activityViewModels()
    /**
     * Created lazily on first access; the factory calls requireContext, so this must not be
     * touched before attachment, and it captures the shared view model's token and user at that
     * moment.
     */
    val storedValueViewModel: StoredValueViewModel by viewModels {
        PasscodeViewModelFactory(
            requireContext().getWalletConfig(), mainViewModel.accessToken, mainViewModel.user
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments nothing is preset and getRecommendations is not called.
        arguments?.let { bundle ->
            bundle.getString("stored.value.grant")?.let {
                // Only a present grant string replaces the verification code; a missing key leaves
                // the current value.
                storedValueViewModel.verificationCode = it
            }
            with(storedValueViewModel) {
                selectedMembershipId = bundle.getString("stored.value.stored.value.id")
                // Assigned only when fromValue yields a type, so an absent or unrecognised string
                // keeps the existing selection.
                MembershipCardType.fromValue(bundle.getString("stored.value.stored.value.id.type"))?.let {
                    selectedMembershipType = it
                }
                selectedCardId = bundle.getString("stored.value.stored.value.method.uuid")
            }

            // The fallback covers only null arguments, since getBoolean already yields false for a
            // missing key.
            storedValueViewModel.getRecommendations(arguments?.getBoolean("stored.value.is.online.page") ?: false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutResources.fragment_stored_value, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A null isInstore counts as not in-store and hides the progress.
        if (storedValueViewModel.isInstore.value == true) {
            mainViewModel.showProgress()
        } else {
            mainViewModel.hideProgress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.stored_value_toolbar)
        val composeView = view.findViewById<ComposeView>(ViewIds.stored_value_compose)
        val progressBar = view.findViewById<ProgressBar>(ViewIds.stored_value_progressbar)

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_800)
        val color = ContextCompat.getColor(requireContext(), ColorResources.black_100)

        toolbar.setLeftImage(DrawableResources.icon_common_back, color) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(color)
        toolbar.setTitle(getString(StringIds.stored_value_action))

        // observeAsState turns both LiveData into Compose state so the screen recomposes on each
        // change; the theme starts from a default StoredValueUiState while pageState starts as
        // null.
        composeView.setContent {
            WalletThemeScreen(
                    themeColor = storedValueViewModel.navigationEvent.observeAsState(StoredValueUiState()).value,
                    state = storedValueViewModel.pageState.observeAsState().value
            )
        }

        // Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
        // not doubled when the view is recreated.
        mainViewModel.statusData.observe(viewLifecycleOwner, ToolbarProgressObserver(this, toolbar, progressBar))
        mainViewModel.dataStatus.observe(viewLifecycleOwner, StoredValueObserver(this, 1))
        storedValueViewModel.isLoading.observe(viewLifecycleOwner, ProgressVisibilityObserver(progressBar, 9))

        with(storedValueViewModel) {
            addCardPromptVisible.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 2))
            paymentUrl.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 3))
            addCardRequestState.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 4))
            paymentMethodsState.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 5))
            resultEventState.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 6))
            errorTypeState.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 7))
            snackbarEvent.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 8))
            isInstore.observe(viewLifecycleOwner, StoredValueObserver(this@StoredValueFragment, 0))
        }

        bindTokenObservers(storedValueViewModel, UpdateTokenReference(mainViewModel))

        listenForCardAdded(ShowCreditCardAction(this))

        // Registered on the activity's fragment manager so results posted there by other fragments
        // reach this one; tied to viewLifecycleOwner, they are replaced when the view is
        // recreated.
        requireActivity().supportFragmentManager.setFragmentResultListener("get.grant.request", viewLifecycleOwner, StoredValueResultListener(this, 0))

        requireActivity().supportFragmentManager.setFragmentResultListener("pay.request", viewLifecycleOwner, StoredValueResultListener(this, 1))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart so progress shown for the in-store case does not outlive the screen.
        mainViewModel.hideProgress()
    }

    /**
     * Restart reloads the page through the view model, while return reports failure and leaves the
     * screen.
     */
    fun showErrorDialog(description: String) {
        val dialog = ConfirmDialogFragment2()
        dialog.setDescription(description)
        dialog.setPositiveButton(getString(StringIds.stored_value_restart), {
            storedValueViewModel.refreshPage()
        })
        dialog.setNegativeButton(getString(StringIds.dialog_return), {
            val bundle = Bundle().apply { putBoolean("stored.value.is.success", false) }
            // The result is set before navigating back so the stored.value.request listener
            // receives the failure flag.
            requireActivity().supportFragmentManager.setFragmentResult("stored.value.request", bundle)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        })
        dialog.show(requireActivity().supportFragmentManager, "wallet.error")
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
