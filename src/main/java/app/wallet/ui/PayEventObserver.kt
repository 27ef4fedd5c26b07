/*
 * Turns values observed on the confirm-to-pay screen into navigation or dialogs. For a pay result,
 * the device query parameter of the fragment's payment URL picks the platform: App ends the
 * activity with a result code and redirect URL, and any other platform gets a success or failure
 * dialog. Error codes become error dialogs, a URL opens the web payment page, and a true passcode
 * flag opens the passcode page. Both page-opening branches then null the view model's card token
 * and confirm flag. The two small actions are button handlers for the pending-success and
 * incorrect-grant dialogs.
 */
package app.wallet.ui

import android.os.Bundle
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ClientPlatform
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.PayFailDialog
import com.garravio.sdk.wallet.PaySuccessDialogFragment
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.WalletOperation
import com.garravio.sdk.wallet.WebPaymentFragment
import androidx.fragment.app.Fragment

/**
 * Observer of the confirm-to-pay screen. [type] selects the event:
 * 0 = pay result, 1 = error type, 2 = web payment url, otherwise = passcode request.
 */
class PayEventObserver(
  private val fragment: ConfirmToPayFragment,
  private val type: Int
) : Observer<Any?> {

  /**
   * Each branch casts t to its own expected type, so a value of another type for the chosen
   * selector throws ClassCastException.
   */
  public override fun onChanged(t: Any?) {
    when (type) {
      0 -> {
        val result = t as PayResult?
        if (result == null) {
          return
        }

        val paymentUrl = fragment.paymentUrl
        // With no payment URL or no device parameter this is null.
        val device: String? = paymentUrl?.toUri()?.getQueryParameter("device")
        // Names match ignoring case, so device=APP selects ClientPlatform.App, while null or an
        // unknown value matches nothing and gives Unspecified.
        val platform: ClientPlatform = ClientPlatform.values()
          .firstOrNull { variant -> variant.name.equals(device, ignoreCase = true) }
          ?: ClientPlatform.Unspecified

        when (platform) {
          // Only the App platform returns a result to the calling activity; every other platform
          // continues to the dialogs below.
          ClientPlatform.App -> {
            val activity: FragmentActivity
            val resultCode: ResultCode
            val redirectUrl: String
            when (result) {
              is PayResult.Success -> {
                // Only success shows a toast before finishing; the other three outcomes finish
                // silently.
                Toast.makeText(
                  fragment.requireContext(),
                  fragment.getString(StringIds.pay_success),
                  Toast.LENGTH_SHORT
                ).show()

                activity = fragment.requireActivity()
                resultCode = ResultCode.PayResultSuccess
                // A missing redirect URL is passed on as an empty string, as in the three branches
                // below.
                redirectUrl = result.redirectUrl ?: ""
              }
              is PayResult.Timeout -> {
                activity = fragment.requireActivity()
                resultCode = ResultCode.PayResultTimeout
                redirectUrl = result.redirectUrl ?: ""
              }
              is PayResult.Error -> {
                activity = fragment.requireActivity()
                resultCode = ResultCode.PayResultError
                redirectUrl = result.redirectUrl ?: ""
              }
              is PayResult.Fail -> {
                activity = fragment.requireActivity()
                resultCode = ResultCode.PayResultFail
                redirectUrl = result.redirectUrl ?: ""
              }
              else -> {
                // Any other PayResult subtype ends here without finishing the activity or showing
                // a dialog.
                return
              }
            }

            activity.finishWithResult(resultCode, redirectUrl)
            return
          }

          else -> {}
        }

        // Reached for MobileWeb, Unspecified and any other non-App platform; OpenUrlAction is told
        // whether the platform was MobileWeb.
        val isMobileWeb = platform == ClientPlatform.MobileWeb
        val openAppLambda = OpenUrlAction(fragment, isMobileWeb, result)

        if (result is PayResult.Success) {
          PaySuccessDialogFragment()
            .apply {
              bindPayment(result)
              // The same OpenUrlAction runs when the success dialog is dismissed, whereas the
              // failure dialog runs it through its click listener.
              setOnDismissListener(InvokeAction2(openAppLambda))
            }
            .show(
              fragment.requireActivity().supportFragmentManager,
              "pay.success"
            )
        } else {
          // Timeout, Error, Fail and any other non-success result all share this failure dialog.
          PayFailDialog()
            .apply { setListener(ClickAction(openAppLambda)) }
            .show(
              fragment.requireActivity().supportFragmentManager,
              "pay.fail"
            )
        }
      }

      1 -> {
        // A null error code is ignored.
        val resultCode = t as PaymentResultCode?
        if (resultCode == null) {
          return
        }

        when (resultCode) {
          PaymentResultCode.PendingStatusSuccess -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.pending_status_success_desc),
            positiveButtonText = fragment.getString(StringIds.dialog_close),
            onClick = PendingSuccessCloseAction(fragment)
          )
          // Unlike the other codes, a failed pending status shows the pay-fail dialog, whose
          // listener runs PayResultErrorAction.
          PaymentResultCode.PendingStatusFail -> {
            PayFailDialog()
              .apply { setListener(PayResultErrorAction(fragment)) }
              .show(
                fragment.requireActivity().supportFragmentManager,
                "pay.fail"
              )
          }
          // Both timeout codes share ShowPayResultTimeoutAction; only the plain Timeout code sets
          // its own title.
          PaymentResultCode.PendingStatusTimeout -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.pending_status_timeout_desc),
            positiveButtonText = fragment.getString(StringIds.dialog_close),
            onClick = ShowPayResultTimeoutAction(fragment)
          )
          PaymentResultCode.Timeout -> fragment.requireActivity().showErrorDialog(
            title = fragment.getString(StringIds.pay_timeout_dialog_title),
            description = fragment.getString(StringIds.pay_timeout_dialog_desc),
            onClick = ShowPayResultTimeoutAction(fragment)
          )
          // Codes given no onClick rely on showErrorDialog's default button behaviour.
          PaymentResultCode.MethodNotFound -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.dialog_desc_method_not_found)
          )
          PaymentResultCode.SystemError -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.error_dialog_system_description)
          )
          // Only the click action is given, so title and description are showErrorDialog's
          // defaults.
          PaymentResultCode.SystemFatalError -> fragment.requireActivity().showErrorDialog(
            onClick = ShowSystemErrorAction2(fragment)
          )
          PaymentResultCode.TransactionExist -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.dialog_desc_transaction_exist),
            onClick = PayErrorAction(fragment)
          )
          PaymentResultCode.InvalidNumberOfInstallments -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.dialog_desc_invalid_instalment)
          )
          PaymentResultCode.NumberOfInstallmentsNotSupport -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.dialog_desc_incorrect_instalment)
          )
          PaymentResultCode.GrantIncorrect -> fragment.requireActivity().showErrorDialog(
            description = fragment.getString(StringIds.dialog_desc_grant_incorrect),
            onClick = GrantIncorrectAction(fragment)
          )
          else -> {
            // Codes not listed above show nothing.
            return
          }
        }
      }

      2 -> {
        // A null URL is ignored.
        val url = t as String?
        if (url != null) {
          val activity = fragment.requireActivity()
          val webPaymentFragment = WebPaymentFragment()
          val bundle = Bundle()
          // The URL goes under param3 and the screen title under param2, and the page is added to
          // the back stack.
          bundle.putString("param3", url)
          bundle.putString("param2", fragment.getString(StringIds.confirm_to_pay_title))
          activity.commitFragment(webPaymentFragment, bundle, StackOperation.AddStack)

          val viewModel = fragment.confirmToPayViewModel
          // Both values are cleared after navigating; because the passcode branch only acts on
          // true, a null confirmEnabled cannot reopen a page on a later delivery.
          viewModel.cardToken.value = null
          viewModel.confirmEnabled.value = null
        }
      }

      else -> {
        // Only true opens the passcode page; false and null do nothing.
        val passcodeRequired = t as Boolean?
        if (passcodeRequired == true) {
          val activity = fragment.requireActivity()
          val passCodeFragment = PassCodeFragment()
          val bundle = Bundle()
          // The passcode page receives the ConfirmToPay operation name under passcode.destination.
          bundle.putString("passcode.destination", WalletOperation.ConfirmToPay.name)
          activity.commitFragment(passCodeFragment, bundle, StackOperation.AddStack)

          val viewModel = fragment.confirmToPayViewModel
          viewModel.cardToken.value = null
          viewModel.confirmEnabled.value = null
        }
      }
    }
  }
}

/**
 * Close button of the confirm-to-pay dialog for a pending payment that has already succeeded: leaves the wallet with PayResultSuccess.
 */
class PendingSuccessCloseAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // No redirect URL is passed here, unlike the App branch of onChanged.
        fragment.requireActivity().finishWithResult(ResultCode.PayResultSuccess)
    }
}

/**
 * Button of the confirm-to-pay dialog for an incorrect grant: asks for the passcode again, as the
 * confirm button does (confirmEnabled opens the passcode page).
 */
class GrantIncorrectAction(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        // True is the one value the passcode branch of onChanged acts on.
        fragment.confirmToPayViewModel.confirmEnabled.value = true
    }
}
