/*
 * Handles a passcode reset result by showing a confirm dialog tagged wallet.confirm with the
 * success title. A false result adds the biometrics-failure description, and confirming runs
 * PopAndOpenFragmentAction on the passcode fragment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmDialogFragment
import com.garravio.sdk.wallet.PassCodeFragment2

class PasscodeResetResultHandler(
  private val fragment: PassCodeFragment2
) : Function1<Boolean, Unit> {

  public override operator fun invoke(result: Boolean) {
    ConfirmDialogFragment().apply {
      title = (fragment.getString(StringIds.passcode_reset_success))

      // A true result keeps the dialog's default description.
      if (!result) {
        description = (fragment.getString(StringIds.passcode_reset_biometrics_fail))
      }

      onConfirm = (PopAndOpenFragmentAction(fragment))
    }.show(
      fragment.requireActivity().supportFragmentManager,
      "wallet.confirm"
    )
  }
}
