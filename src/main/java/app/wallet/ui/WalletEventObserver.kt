/*
 * Routes the stored value page's observed events to UI work: progress, deposit limits, page
 * navigation, sheets, dialogs and toasts. Each WalletEventObserver serves one stream, chosen by
 * eventType at construction, casts the event to that stream's type and ignores null. State is read
 * from the fragment's storedValueViewModel and mainViewModel, and the branches that open the
 * passcode page, web page, card page or card switch sheet then call resetState.
 * StoredValueResultListener handles results handed back to the page, choosing between confirm,
 * applySelectedCard and launchPayment.
 */
package app.wallet.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCreditCardSheet
import com.garravio.sdk.wallet.CardSwitchBottomSheet
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.PayFailDialog
import com.garravio.sdk.wallet.PaymentErrorCode
import com.garravio.sdk.wallet.PaySuccessDialogFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueSuccessDialog
import com.garravio.sdk.wallet.WalletOperation
import com.garravio.sdk.wallet.WalletSettings
import com.garravio.sdk.wallet.WebPaymentFragment
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.PaymentChannel
import com.garravio.sdk.wallet.WalletExtraKey

/**
 * Observer for the stored value page; [eventType] selects which stream it handles.
 */
internal class WalletEventObserver(
    private val fragment: StoredValueFragment,
    private val eventType: Int,
) : Observer<Any?> {

    /**
     * Each branch casts with as T? ?: return, so a null event is ignored while a value of another
     * type throws ClassCastException.
     */
    override fun onChanged(event: Any?) {
        // eventType never changes, so an instance always runs the same branch; 0 to 7 each name a
        // stream, and any other number treats the event as a payment result.
        when (eventType) {
            0 -> {
                val loading = event as Boolean? ?: return
                val mainViewModel = fragment.mainViewModel
                if (loading) {
                    mainViewModel.showProgress()
                } else {
                    mainViewModel.hideProgress()
                }
            }

            1 -> {
                val settings = event as WalletSettings? ?: return
                val uiState = fragment.storedValueViewModel
                val rule = settings.storedValuesSetting
                // Falls back to defaultState when pageState holds no value yet, so the copy below
                // always has a base state.
                val existingState = uiState.pageState.value ?: uiState.defaultState
                // The currency is parsed once from the rule and used for every limit and option
                // below, so they all share it.
                val currency = Currency.fromCode(rule.currency)
                val mutable = uiState.pageState
                val onlineState = existingState.onlineState
                // Limits and options are only written into an existing onlineState; when it is
                // null, data stays null and the copy keeps the page without an online state.
                val data = if (onlineState != null) {
                    // Options keep their order and count: two deposit options give two
                    // StoredValueDisplay entries, each pairing the formatted text with its raw
                    // amount.
                    onlineState.copy(
                        currency = currency,
                        lowerLimit = uiState.createAmount(rule.depositLowerLimit, currency),
                        upperLimit = uiState.createAmount(rule.depositUpperLimit, currency),
                        totalLimit = uiState.createAmount(rule.depositTotalLimit, currency),
                        options = rule.depositOptions.map { item ->
                            StoredValueDisplay(
                                displayString = formatAmount(item, currency),
                                amount = item,
                            )
                        },
                    )
                } else {
                    null
                }
                // The whole page state is written back in one call, so the new limits and options
                // reach observers together.
                mutable.setValue(existingState.copy(onlineState = data))
            }

            2 -> {
                val payStore = event as Boolean? ?: return
                // false, like null, does nothing here: no passcode page and no reset.
                if (payStore == true) {
                    val activity = fragment.requireActivity()
                    val passCodeFragment = PassCodeFragment()
                    val args = Bundle()
                    args.putString("passcode.destination", WalletOperation.StoredValueRefresh.name)
                    activity.commitFragment(passCodeFragment, args, StackOperation.AddStack)
                    // The reset runs only after the passcode page has been committed.
                    fragment.storedValueViewModel.resetState()
                }
            }

            3 -> {
                val url = event as String? ?: return
                val activity = fragment.requireActivity()
                val webFragment = WebPaymentFragment()
                val args = Bundle()
                // The web page gets the URL under param3 and the stored_value_action text under
                // param2; the card page branch uses the same param3 key for creditCardUrl.
                args.putString("param3", url)
                args.putString("param2", fragment.getString(StringIds.stored_value_action))
                activity.commitFragment(webFragment, args, StackOperation.AddStack)
                fragment.storedValueViewModel.resetState()
            }

            4 -> {
                val addCard = event as Boolean? ?: return
                if (addCard == true) {
                    // The safe-call chain turns a missing dataStatus value or paymentMethodSetting
                    // into null, which counts as empty below.
                    val providers = fragment.mainViewModel.dataStatus.value
                        ?.paymentMethodSetting
                        ?.extraCardBindProviders
                    // A non-empty provider list shows the sheet. A missing setting or an empty
                    // list opens the card page at creditCardUrl.
                    if (!providers.isNullOrEmpty()) {
                        val sheet = AddCreditCardSheet()
                        sheet.show(fragment.requireActivity().supportFragmentManager, "add.credit.card")
                    } else {
                        val activity = fragment.requireActivity()
                        val addCardFragment = AddCreditCardFragment()
                        val args = Bundle()
                        args.putString("param3", fragment.mainViewModel.creditCardUrl)
                        activity.commitFragment(addCardFragment, args, StackOperation.AddStack)
                    }
                    // The reset follows both the sheet and the card page, but never runs when
                    // addCard is false.
                    fragment.storedValueViewModel.resetState()
                }
            }

            5 -> {
                val sheet = event as CardSwitchDialogData? ?: return
                val dialog = CardSwitchBottomSheet()
                // Only CreditCard and StoredValue configure the sheet, each with its own title and
                // confirm action; for any other funding type the sheet is still shown and the
                // state reset, without configure.
                when (sheet.type) {
                    FundingType.CreditCard -> dialog.configure(
                        title = fragment.getString(StringIds.stored_value_select_credit_card),
                        selectedIndex = sheet.currentIndex,
                        items = sheet.list,
                        onConfirm = SelectCardIndexAction(fragment),
                    )

                    FundingType.StoredValue -> dialog.configure(
                        title = fragment.getString(StringIds.stored_value_select_card),
                        selectedIndex = sheet.currentIndex,
                        items = sheet.list,
                        onConfirm = PageIndexSetter(fragment),
                    )

                    else -> Unit
                }
                val showTag = "card.switch"
                dialog.show(fragment.requireActivity().supportFragmentManager, showTag)
                fragment.storedValueViewModel.resetState()
            }

            6 -> {
                val payment = event as PaymentState? ?: return
                if (payment is PaymentState.Success) {
                    val bundle = Bundle()
                    bundle.putBoolean("stored.value.is.success", true)
                    // The success flag is posted under stored.value.request on the activity's
                    // fragment manager before either path below, so a listener for that key hears
                    // of it whether the page closes or shows a dialog.
                    fragment.requireActivity().supportFragmentManager
                        .setFragmentResult("stored.value.request", bundle)
                    // A missing arguments bundle or key counts as false, which leads to the
                    // success dialog.
                    val isOnlinePage = fragment.arguments?.getBoolean("stored.value.is.online.page") ?: false
                    if (isOnlinePage) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(StringIds.stored_value_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        // On the online page success is only a toast followed by a back press,
                        // with no dialog.
                        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        val dialog = StoredValueSuccessDialog()
                        dialog.mode = payment.channel
                        dialog.paymentInfo = payment.typeData
                        val amount = payment.amount
                        // Amount and balance are copied only when non-empty; an empty string
                        // leaves the dialog's own value in place.
                        if (amount.length > 0) {
                            dialog.amount = payment.amount
                        }
                        val balance = payment.balance
                        if (balance.length > 0) {
                            dialog.balance = payment.balance
                        }
                        dialog.timeText = payment.finishTime
                        dialog.onCloseCallback = BackPressAction(fragment)
                        dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.success")
                    }
                } else if (payment is PaymentState.EmptyState) {
                    val message = fragment.getString(StringIds.error_dialog_system_description)
                    fragment.showErrorDialog(message)
                }
            }

            7 -> {
                val errorCode = event as PaymentErrorCode? ?: return
                // Each handled code picks its title, text and optional button action; codes
                // without a branch show nothing.
                when (errorCode) {
                    PaymentErrorCode.CodeExpired -> fragment.requireActivity().showErrorDialog(
                        fragment.getString(StringIds.pay_offline_code_expired_title),
                        fragment.getString(StringIds.pay_offline_code_expired_desc),
                        onClick = OpenStoredValueRefresh(fragment),
                    )

                    PaymentErrorCode.QRCodeError -> fragment.requireActivity().showErrorDialog(
                        fragment.getString(StringIds.dialog_qr_code_error_title),
                        fragment.getString(StringIds.dialog_qr_code_error_desc),
                        onClick = QrCodeErrorAction(fragment),
                    )

                    // Unlike the other codes, this one uses the fragment's showErrorDialog with
                    // text only, the same call EmptyState uses.
                    PaymentErrorCode.TransactionVerifyError -> {
                        fragment.showErrorDialog(fragment.getString(StringIds.dialog_transaction_verfiy_error_desc))
                    }

                    PaymentErrorCode.FeatureError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.dialog_desc_feature_error),
                    )

                    PaymentErrorCode.MethodError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.dialog_desc_method_error),
                    )

                    // SystemTempError and SystemFatalError share one description; only the fatal
                    // one adds a button action.
                    PaymentErrorCode.SystemTempError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.error_dialog_system_description),
                    )

                    PaymentErrorCode.SystemFatalError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.error_dialog_system_description),
                        onClick = ShowSystemErrorAction(fragment),
                    )

                    else -> Unit
                }
            }

            else -> {
                // Reached for every eventType outside 0 to 7. A PayResult.Success shows the
                // success dialog, whose dismissal runs OpenStackAction; any other result shows the
                // fail dialog with OpenAddCardLambda as its listener.
                val result = event as PaymentResult? ?: return
                if (result is PayResult.Success) {
                    val dialog = PaySuccessDialogFragment()
                    dialog.bindPayment(result)
                    dialog.setOnDismissListener(OpenStackAction(fragment))
                    dialog.show(fragment.requireActivity().supportFragmentManager, "pay.offline.success")
                } else {
                    val dialog = PayFailDialog()
                    dialog.setListener(OpenAddCardLambda(fragment))
                    dialog.show(fragment.requireActivity().supportFragmentManager, "pay.offline.fail")
                }
            }
        }
    }
}

/**
 * The stored-value page's fragment results: code 0 takes the grant from the passcode page
 * ("get.grant.result") and goes on with the pending step, any other code follows the return from
 * the web payment page by looking up the pending transaction.
 */
fun StoredValueResultListener(
    owner: StoredValueFragment,
    code: Int
) = FragmentResultListener { _, data ->
    val viewModel = owner.storedValueViewModel
    // code is fixed when the listener is built, so it always takes the same branch; in the other
    // branch a null lastTransactionId means nothing happens.
    when (code) {
        0 -> {
            // A result without get.grant.result returns at once, leaving verificationCode and the
            // page untouched.
            viewModel.verificationCode = data.getString("get.grant.result") ?: return@FragmentResultListener
            // The grant is stored before either call runs, so both can read it; an Online page
            // confirms, while any other type or a missing page state applies the selected card.
            if (viewModel.pageState.value?.type == PaymentChannel.Online) viewModel.confirm() else viewModel.applySelectedCard()
        }
        else -> viewModel.lastTransactionId?.let { viewModel.launchPayment(it, WalletExtraKey.WalletTransactionId) }
    }
}

/**
 * Button of the stored-value page's QR code error dialog: asks for the page again, so a new pay
 * code is fetched and drawn.
 */
internal class QrCodeErrorAction(private val fragment: StoredValueFragment) : () -> Unit {
    override fun invoke() {
        fragment.storedValueViewModel.refreshPage()
    }
}
