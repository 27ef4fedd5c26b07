/*
 * Reacts to values emitted by the offline pay fragment's LiveData, with the constructor's caseId
 * fixing which reaction runs, so each instance handles one kind of value. Each branch first checks
 * the value's type or that it is true, returning silently otherwise. Matching values lead to a
 * barcode render, a screen pushed onto the activity's back stack, an error dialog or a result
 * dialog. Most navigation branches then call resetState on the fragment's pay view model.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.wallet.ui.PayResult.Success as PaySuccess
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCreditCardSheet
import com.garravio.sdk.wallet.ConfirmError
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.PayFailDialog
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PaySuccessDialogFragment
import com.garravio.sdk.wallet.OpenInstalmentFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.UpDownDialog
import com.garravio.sdk.wallet.WalletOperation
import kotlinx.coroutines.launch

/**
 * Shared observer for the LiveData of [PayOfflineFragment]; [caseId] selects which value is handled.
 */
class WalletObserver5(
    private val fragment: PayOfflineFragment,
    private val caseId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                // Case 0: a non-String value is ignored; a String code is rendered in a coroutine
                // launched on the view model's scope, so the work is tied to the view model rather
                // than this observer.
                val code = value as? String ?: return
                val viewModel = fragment.payViewModel
                viewModel.viewModelScope.launch {
                    viewModel.generateBarcodeBitmap(code)
                }
            }
            1 -> {
                // Case 1: false or null is ignored, so setting retryVisibleData to false below
                // re-enters this branch harmlessly instead of opening a second passcode screen.
                if (value == true) {
                    fragment.requireActivity().commitFragment(
                        PassCodeFragment(),
                        Bundle().apply {
                            putString(
                                "passcode.destination",
                                WalletOperation.PayOfflineRefresh.name,
                            )
                        },
                        StackOperation.AddStack,
                    )
                    fragment.payViewModel.retryVisibleData.value = false
                }
            }
            2 -> {
                // Case 2: a missing status, setting or provider list counts as empty, which sends
                // the user straight to the add-card screen with creditCardUrl as param3; a
                // non-empty list shows the add-card sheet instead.
                if (value == true) {
                    val settings = fragment.offlineViewModel.dataStatus.value
                        ?.paymentMethodSetting
                        ?.extraCardBindProviders
                    if (settings.isNullOrEmpty()) {
                        fragment.requireActivity().commitFragment(
                            AddCreditCardFragment(),
                            Bundle().apply {
                                putString(
                                    "param3",
                                    fragment.offlineViewModel.creditCardUrl,
                                )
                            },
                            StackOperation.AddStack,
                        )
                    } else {
                        AddCreditCardSheet().show(
                            fragment.requireActivity().supportFragmentManager,
                            "add.credit.card",
                        )
                    }
                    // Runs after either branch has started its screen or sheet.
                    fragment.payViewModel.resetState()
                }
            }
            3 -> {
                // Case 3 maps each ConfirmError to a dialog; the temporary and fatal system errors
                // share a description, but only the fatal one attaches a click action, and errors
                // not listed fall to else and show nothing.
                val error = value as? ConfirmError ?: return
                when (error) {
                    ConfirmError.QRCodeError -> fragment.requireActivity().showErrorDialog(
                        title = fragment.getString(StringIds.dialog_qr_code_error_title),
                        description = fragment.getString(StringIds.dialog_qr_code_error_desc),
                    )
                    ConfirmError.MethodError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.dialog_desc_method_error),
                    )
                    ConfirmError.SystemTempError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.error_dialog_system_description),
                    )
                    ConfirmError.SystemFatalError -> fragment.requireActivity().showErrorDialog(
                        description = fragment.getString(StringIds.error_dialog_system_description),
                        onClick = SystemErrorDialogAction(fragment),
                    )
                    ConfirmError.CodeExpired -> fragment.requireActivity().showErrorDialog(
                        title = fragment.getString(StringIds.pay_offline_code_expired_title),
                        description = fragment.getString(StringIds.pay_offline_code_expired_desc),
                        onClick = OfflineRefreshAction(fragment),
                    )
                    // An empty card list gets a two-button dialog whose positive button runs
                    // ShowLoadingAction and whose negative button runs SelectStoredValueAction.
                    ConfirmError.EmptyCreditCard -> UpDownDialog().apply {
                        titleText = fragment.getString(StringIds.dialog_no_credit_card_title)
                        descriptionText = fragment.getString(StringIds.dialog_no_credit_card_desc)
                        positiveText = fragment.getString(StringIds.pay_offline_add_credit_card)
                        onPositiveCallback = ShowLoadingAction(fragment)
                        negativeText = fragment.getString(StringIds.dialog_return)
                        onNegativeCallback = SelectStoredValueAction(fragment)
                    }.show(fragment.requireActivity().supportFragmentManager, "empty.credit.card")
                    else -> Unit
                }
            }
            4 -> {
                // Case 4: a success result is bound into the success dialog, whose dismissal runs
                // OpenCardStackAction; any other PayResult shows the fail dialog.
                val result = value as? PayResult ?: return
                when (result) {
                    is PaySuccess -> {
                        val dialog = PaySuccessDialogFragment()
                        dialog.bindPayment(result)
                        dialog.setOnDismissListener(OpenCardStackAction(fragment))
                        dialog.show(fragment.requireActivity().supportFragmentManager, "pay.offline.success")
                    }
                    else -> PayFailDialog().apply {
                        setListener(OpenAddStackLambda(fragment))
                    }.show(fragment.requireActivity().supportFragmentManager, "pay.offline.fail")
                }
            }
            5 -> {
                // Case 5: a String instalment id is handed to the instalment screen as param1.
                val instalmentId = value as? String ?: return
                fragment.requireActivity().commitFragment(
                    OpenInstalmentFragment(),
                    Bundle().apply {
                        putString("param1", instalmentId)
                    },
                    StackOperation.AddStack,
                )
                fragment.payViewModel.resetState()
            }
            else -> {
                // Every caseId outside 0 to 5 lands here and treats a String value as a
                // stored-value method uuid.
                val methodUuid = value as? String ?: return
                // The uuid travels in a nested bundle that the passcode screen receives under
                // passcode.destination.bundle, alongside StoredValue as its destination.
                val destinationBundle = Bundle().apply {
                    putString("stored.value.stored.value.method.uuid", methodUuid)
                }
                fragment.requireActivity().commitFragment(
                    PassCodeFragment(),
                    Bundle().apply {
                        putString(
                            "passcode.destination",
                            WalletOperation.StoredValue.name,
                        )
                        putBundle(
                            "passcode.destination.bundle",
                            destinationBundle,
                        )
                    },
                    StackOperation.AddStack,
                )
                fragment.payViewModel.resetState()
            }
        }
    }
}
