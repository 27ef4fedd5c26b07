/*
 * Turns a back press on the passcode screen into a fragment change. Restricted flows go back to
 * the manage screen. All other flows disable the back callback and replace the content with a
 * wallet screen.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.garravio.sdk.wallet.PassCodeFragment3
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.StackOperation

internal class BackPressedAction(
  private val fragment: PassCodeFragment3,
  private val callback: OnBackPressedCallback
) : () -> Unit {
  override fun invoke() {
    if (fragment.secondaryViewModel.flowData?.isFromRestricted == true) {
      fragment.requireActivity().commitFragment(
        ManageFragment(),
        stackOperation = StackOperation.PopStackAndAdd
      )
    } else {
      // Stop handling back presses before leaving this screen
      callback.isEnabled = false
      val activity = fragment.requireActivity()
      activity.commitFragment(
        newWalletFragment(activity, "requireActivity()"),
        Bundle().apply {
          // Puts the destination's name, or null when the flow data or its destination is missing.
          putString("passcode.destination", fragment.secondaryViewModel.flowData?.destinationWithCode?.name)
        },
        stackOperation = StackOperation.Replace
      )
    }
  }
}
