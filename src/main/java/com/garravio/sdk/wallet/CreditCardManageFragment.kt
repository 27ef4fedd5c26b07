/*
 * Shows the user's credit cards in a Compose list under a toolbar and connects two view models to
 * the screen. The activity-scoped grant view model supplies the token and user that build the
 * fragment's own card view model, and it also feeds status observers. The card view model's cards,
 * entries and colours drive CardList, while its loading, result, message and error streams are
 * observed against the view lifecycle. A grant result delivered through the activity's fragment
 * manager starts deleting the selected card inside the card view model's scope.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.view.SimpleToolBar
import kotlinx.coroutines.launch
import app.invitecode.ui.ProgressVisibilityObserver
import app.wallet.ui.CardList
import app.wallet.ui.CreditCardDeleteCoroutine
import app.wallet.ui.CreditCardManageViewModel
import app.wallet.ui.FragmentObserver
import app.wallet.ui.FragmentResultHandler
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModel3
import app.wallet.ui.bindTokenObservers
import app.wallet.ui.commitFragment
import app.wallet.ui.getWalletConfig
import app.wallet.ui.listenForCardAdded

class CreditCardManageFragment : Fragment() {
    companion object {
        private const val REQ_GET_GRANT = "get.grant.request"
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * token and user.
     */
    private val grantViewModel: WalletViewModel3 by activityViewModels()
    /**
     * The factory lambda runs only when cardViewModel is first accessed, so it needs an attached
     * context and captures the token and user current at that moment.
     */
    val cardViewModel: CreditCardManageViewModel by viewModels {
        PasscodeViewModelFactory(
            requireContext().getWalletConfig(),
            grantViewModel.accessToken,
            grantViewModel.user
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager inserts the returned view into the
        // container itself.
        return inflater.inflate(R.layout.fragment_credit_card_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: SimpleToolBar = view.findViewById(R.id.credit_card_manage_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.credit_card_manage_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.credit_card_manage_progressbar)
        // This changes the status bar for the whole activity window, and nothing here restores it
        // when the fragment leaves.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black_100)
        // Back goes through onBackPressedDispatcher, so registered back callbacks run before the
        // default back handling.
        toolbar.setLeftImage(
            R.drawable.icon_common_back,
            requireContext().getColor(R.color.black_900),
            { requireActivity().onBackPressedDispatcher.onBackPressed() }
        )
        val title = getString(R.string.credit_card_manage_title)
        toolbar.setTitle(title)
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))
        //card list
        composeView.setContent {
            // cards has no initial value, so CardList receives null until the view model emits,
            // while entries and colours start from an empty list and a default WalletThemeColor.
            val cards by cardViewModel.cards.observeAsState()
            val cardItems by cardViewModel.cardItems.observeAsState(emptyList())
            val cardColors by cardViewModel.cardColors.observeAsState(WalletThemeColor())

            // The instalment click opens OpenInstalmentFragment with the clicked entry's uuid
            // under the "param1" key.
            CardList(
                cards = cards,
                addCardEntries = cardItems,
                walletThemeColor = cardColors,
                addCard = WalletProviderSelector(cardViewModel),
                setDefaultCard = SetDefaultReference(cardViewModel),
                deleteCard = DeleteCardReference(this),
                onInstallmentEntryClick = { requireActivity().commitFragment(OpenInstalmentFragment(), Bundle().apply { putString("param1", it.uuid) }, StackOperation.AddStack) }
            )
        }

        //observe update and error status
        grantViewModel.statusData.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 0)
        )
        // Each observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and re-added without duplicates when the view is recreated.
        grantViewModel.dataStatus.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 1)
        )
        // The progress bar follows the card view model's loading flag, which handleGrantResult
        // sets to true before a delete starts.
        cardViewModel.loading.observe(
            viewLifecycleOwner,
            ProgressVisibilityObserver(progressBar, 8)
        )
        cardViewModel.resultEvent.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 2)
        )
        cardViewModel.message.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 3)
        )
        cardViewModel.errorState.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 4)
        )

        //handle grant result
        requireActivity().supportFragmentManager.setFragmentResultListener(
            REQ_GET_GRANT,
            viewLifecycleOwner,
            FragmentResultHandler(REQ_GET_GRANT) { result -> handleGrantResult(result) }
        )

        //reload cards
        listenForCardAdded { cardViewModel.loadCreditCards() }
        bindTokenObservers(cardViewModel, grantViewModel::updateToken)
    }

    /**
     * The result is ignored when the bundle lacks "get.grant.result", when that string is empty,
     * or when no card is selected; for example an empty grant leaves loading unchanged and deletes
     * nothing.
     */
    private fun handleGrantResult(bundle: Bundle) {
        val result = bundle.getString("get.grant.result") ?: return
        val cardId = cardViewModel.selectedCardId
        if (result.isNotEmpty() && !cardId.isNullOrEmpty()) {
            // Loading is raised before the launch so the spinner shows at once, and the coroutine
            // runs in viewModelScope, so it is not cancelled when only the view is destroyed.
            cardViewModel.loading.value = true
            cardViewModel.viewModelScope.launch(
                block = CreditCardDeleteCoroutine(cardViewModel, cardId, result)
            )
        }
    }
}
